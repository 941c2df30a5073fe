/*
 * Resolves each argument to a page through ItemAccess and the current map, checks that its store
 * has a trash, and restores the page if it is trashed. A page that is not in the trash only gets a
 * message, and the loop goes on with the next ID.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

/**
 * Takes one or more pages back out of the trash.
 */
public class Task_UnDelete extends A_Task_Item {

	public Task_UnDelete(final I_DataStoreManager dsm, final IdMap idMap, final String[] input) {
		super(dsm, idMap, input, 1, null, false);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		for(final String id : args) {
			final ItemAccess source = new ItemAccess(dsm, idMap, id, true);
			Lib_Task.checkTrash(source.getStore());
			if(!source.getStore().items().isInTrash(source.getID())) {
				Lib_TTOut.print("Page is not in the trash: " + source.getID().getAbsolute());
				continue;
			}
			source.getStore().items().unTrash(source.getID());
			Lib_TTOut.print("Page restored: " + source.getID().getAbsolute());
		}
		return new IdMap(idMap);
	}
}
