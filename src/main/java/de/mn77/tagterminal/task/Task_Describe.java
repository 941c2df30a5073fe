/*
 * Prints the full description of one item, loaded with the flag set to true, and returns an IdMap
 * built from the previous map and the given ID.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.util.Lib_TTOut;

public class Task_Describe extends A_Task_Item {

	public Task_Describe(final I_DataStoreManager dsm, final IdMap last, final String[] input) {
		super(dsm, last, input, 1, 1, false);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final ItemAccess source = new ItemAccess(dsm, idMap, args[0], false);

		final I_ItemData s = source.getStore().items().getItem(source.getID(), true);
		Lib_TTOut.print(s.toDescribe());
		// The previous IdMap is passed on with the described argument, not a new search result.
		return new IdMap(idMap, args[0]);
	}
}
