/*
 * Resolves each argument to a store and an ID, checks through Lib_Task.checkTrash that the store
 * has a trash, sets the page's trash flag and prints its absolute ID. It returns a new key map
 * built from the current one.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

/**
 * Moves one or more pages to the trash of their store.
 */
public class Task_Delete extends A_Task_Item {

	public Task_Delete(final I_DataStoreManager dsm, final IdMap idMap, final String[] input) {
		// Needs at least one ID and has no upper limit; the selected page is not filled in.
		super(dsm, idMap, input, 1, null, false);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		// The IDs are handled in order, so an error on a later ID leaves the earlier pages already
		// in the trash.
		for(final String id : args) {
			final ItemAccess source = new ItemAccess(dsm, idMap, id, true);
			Lib_Task.checkTrash(source.getStore());
			source.getStore().items().moveToTrash(source.getID());
			Lib_TTOut.print("Page moved to trash: " + source.getID().getAbsolute());
		}
		return new IdMap(idMap);
	}
}
