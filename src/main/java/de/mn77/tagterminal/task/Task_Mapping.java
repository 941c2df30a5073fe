package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_TTOut;

/**
 * Show on screen the current map of currently used numbers and corresponding item IDs of the current context.
 *
 * API: [w] /w, .
 */
public class Task_Mapping extends A_Task {

	public Task_Mapping(final I_DataStoreManager dsm, final IdMap idMap, final String[] input) {
		super(dsm, idMap, input, 0, 0);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		// Only displays the mapping. The returned copy leaves the context as it was.
		Lib_TTOut.showMapping(idMap);
		return new IdMap(idMap); // Keep current context
	}

}
