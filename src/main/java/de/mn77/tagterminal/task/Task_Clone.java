/*
 * Copies one item into the manager's write store: loads the source item, builds a copy through
 * dsm.tool().clone, adds it to the write store after a write check, and returns an IdMap for the
 * new item.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.error.Err_FileSys;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

public class Task_Clone extends A_Task_Item {

	public Task_Clone(final I_DataStoreManager dsm, final IdMap last, final String[] input) {
		// Exactly one argument: the item to clone.
		super(dsm, last, input, 1, 1, false);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final ItemAccess source = new ItemAccess(dsm, idMap, args[0], false);

		final I_ItemData s = source.getStore().items().getItem(source.getID(), false);
		final I_ItemData sNew = dsm.tool().clone(s);

		// SAVE -----------------------------------------------------------------

		final I_Store target = dsm.getWriteStore();
		Lib_Task.checkWrite(target);

		ItemID newID;
		try {
			// A file system error from the store is rethrown as TagTerminalException.
			newID = target.items().add(sNew);
		} catch(final Err_FileSys e) {
			throw new TagTerminalException(e);
		}

		// TELL AFTER WORK ------------------------------------------------------

		if(newID != null)
			Lib_TTOut.print("Page cloned to ID: " + newID.getAbsolute());
		else
			Lib_TTOut.print("Page could not be cloned!");

		// When add returned null, the IdMap is built with a null ID but still carries the title
		// and tags of the copy.
		return new IdMap(newID, sNew.getTitle(), sNew.getTags());
	}
}
