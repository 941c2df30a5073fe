package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;

/**
 * Show on screen the currently used keys and corresponding item IDs of a list (like SEARCH, TAGS, etc)
 * -> mapping of N to M-ID of the current context.
 *
 * API: /k, '
 */
public class Task_Keys extends A_Task {

	public Task_Keys(final I_DataStoreManager dsm, final IdMap idMap, final String[] input) {
		super(dsm, idMap, input, 0, 0);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		// Displays the keys of the current context without changing it. The caller receives a new
		// IdMap built from the current one.
		dsm.tool().showSearchResult(idMap);
		return new IdMap(idMap); // Keep current context
	}

}
