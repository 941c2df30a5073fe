/*
 * Writes items to a directory through the tool's export. Each argument is identified as a store,
 * an item or a tag: a store exports all of its items, an item exports itself, and a tag exports
 * every matching item from each store that supports tags. Arguments of any other type are skipped
 * silently. The returned map carries the item id only when exactly one argument was given and it
 * was an item.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.util.U_StringArray;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.Sys;
import de.mn77.base.sys.file.MDir;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.ARG_TYPE;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_Task;

import java.util.Collection;
import java.util.Map;

/**
 * Exports stores, items or tagged items to the current directory or a destination directory.
 *
 * API: [dest] m-ids OR t-tags
 */
public class Task_Export extends A_Task_Item {

	public Task_Export(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
		super(dsm, map, input, 1, null, false);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		String destDir = null;
		String[] ids = args;
		// A trailing argument that is not a number is the destination directory
		if(ids.length >= 2 && !ids[ids.length - 1].matches("[0-9]+")) {
			destDir = ids[ids.length - 1];
			ids = U_StringArray.cutLeft(ids, ids.length - 1);
		}

		MDir dir = null;
		try {
			// With no destination, the process's current directory is used. A file system error
			// becomes a TagTerminalException.
			dir = destDir != null ? new MDir(destDir, true) : new MDir(Sys.getCurrentDir());
		}
		catch(final Err_FileSys e) {
			throw new TagTerminalException(e);
		}

		String lastMId = null;
		for(String id : ids) {
			id = id.trim();
			final ARG_TYPE type = Lib_Task.identify(id);
			if(type == ARG_TYPE.STORE) {
				final Integer storeID = Lib_Comply.checkStoreID(dsm, id);
				final I_Store store = dsm.getDataStoreMap().get(storeID);
				final Collection<I_ItemData> allPages = store.items().getAllItems();
				for(final I_ItemData page : allPages) dsm.tool().export(dir, page);
				continue;
			}
			else
			if(type == ARG_TYPE.ITEM) {
				final ItemAccess source = new ItemAccess(dsm, idMap, id, false);
				I_ItemData page = source.getStore().items().getItem(source.getID(), true);
				dsm.tool().export(dir, page);
				// lastMId stays null for several arguments, so the context only points at an item
				// after a single-item export.
				if(ids.length == 1) lastMId = id;
			}
			else
			if(type == ARG_TYPE.TAG) {
				final String tag = id.toLowerCase();
				Lib_Comply.checkTag(tag);
				final String[] search = { tag };
				for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
					// Stores without tag support are skipped before searchTags is called on them.
					if(!store.getValue().canTags()) continue;
					final SearchResult searchResult = store.getValue().items().searchTags(search, false);
					for(final SearchResultItem page : searchResult) {
						final I_ItemData dataPage = store.getValue().items().getItem(page.getID(), false);
						dsm.tool().export(dir, dataPage);
					}
				}
			}
		}
		// A null lastMId leaves the returned map without a selected item.
		return new IdMap(idMap, lastMId);
	}

}
