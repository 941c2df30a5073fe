/*
 * Permanently deletes trashed items, in one store or all stores, after a y/N confirmation. With a
 * store ID the store is checked for trash and write support before asking; each deleted page is
 * printed with its ID and a shortened title, and an empty IdMap is returned.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.form.FormString;
import de.mn77.base.sys.MInput;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

import java.util.Map;

public class Task_Clean extends A_Task_Store {

	public Task_Clean(final I_DataStoreManager dsm, final String[] input) {
		super(dsm, input);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final String[] args, final Integer storeID) {
		// The checks run before the prompt, so the user is not asked about a store that fails
		// them.
		if(storeID != null) {
			final I_Store store = dsm.getDataStoreMap().get(storeID);
			Lib_Task.checkTrash(store);
			Lib_Task.checkWrite(store);
			Lib_TTOut.print("Do you really want to empty the trash of store " + storeID + "? (y/N)");
		}
		else
			Lib_TTOut.print("Do you really want to empty the trash of all stores? (y/N)");

		Lib_TTOut.echoIndent();
		// Enter alone defaults to "n"; only "y", in either case, continues, anything else throws
		// "Action aborted!".
		final String s = MInput.readStringDefault("n");
		if(!s.toLowerCase().equals("y"))
			throw new TagTerminalException("Action aborted!");

		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
			// Stores that were not selected are skipped, and so are read-only stores and stores
			// without trash support, so the all-stores mode passes over them.
			if(!(storeID == null || storeID.equals(store.getKey())) || !store.getValue().canTrash() || !store.getValue().canWrite())
				continue;

			// items().trash() supplies the trashed items; each is deleted by ID and reported with
			// its title cut to 40 characters with "…".
			final SearchResult result = store.getValue().items().trash();
			for(final SearchResultItem item : result) {
				store.getValue().delete(item.getID());
				final String title = FormString.limit(item.getTitle(), 40, "…");
				Lib_TTOut.print("Page deleted: " + item.getID().getAbsolute() + "  " + title);
			}
		}

		// Deleted items are gone, so no IdMap entries are returned.
		return new IdMap();
	}
}
