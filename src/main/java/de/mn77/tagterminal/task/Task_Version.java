/*
 * Prints the version string from the data store manager's tool, then returns a new IdMap
 * constructed from the current one.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_TTOut;

public class Task_Version extends A_Task {

	public Task_Version(final I_DataStoreManager dsm, final IdMap idMap, final String[] input) {
		super(dsm, idMap, input, 0, 0);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		Lib_TTOut.print(dsm.tool().getVersion());
		return new IdMap(idMap);
	}

}
