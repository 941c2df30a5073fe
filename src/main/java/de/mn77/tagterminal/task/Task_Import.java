/*
 * Reads each argument path into a page through the store manager's tool and adds it to the write
 * store, printing the absolute ID it received. The write store is checked once before any file is
 * read. A filesystem error while adding becomes a TagTerminalException that ends the loop, with
 * the earlier files already stored. Only a single file leaves the new page selected; several files
 * return an empty map.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.error.Err_FileSys;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

import java.io.File;

/**
 * Imports text files in the edit format as new pages of the write store.
 */
public class Task_Import extends A_Task {

	public Task_Import(final I_DataStoreManager dsm, final IdMap idMap, final String[] input) {
		super(dsm, idMap, input, 1, null);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final I_Store target = dsm.getWriteStore();
		Lib_Task.checkWrite(target);

		IdMap result = new IdMap();
		for(final String file : args) {
			final I_ItemData page = dsm.tool().importItem(new File(file));
			final ItemID newID;
			try {
				newID = target.items().add(page);
			}
			catch(final Err_FileSys e) {
				throw new TagTerminalException(e);
			}
			Lib_TTOut.print("Imported " + file + " to ID: " + newID.getAbsolute());
			// Only a single imported page becomes the selection.
			if(args.length == 1) result = new IdMap(newID, page.getTitle(), page.getTags());
		}
		return result;
	}
}
