/*
 * Builds a fresh id map from the trash of each store that supports one, or of the store given to
 * exec when its id is not null. The map is keyed by store id, shown through the tool, and returned
 * as the new context in place of the previous one.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.store.I_Store;

import java.util.Map;

/**
 * List deleted pages of all stores that support a trash, or of the given store.
 */
public class Task_ListTrash extends A_Task_Store {

	public Task_ListTrash(final I_DataStoreManager dsm, final String[] input) {
		super(dsm, input);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final String[] args, final Integer storeID) {
		final IdMap newMap = new IdMap();

		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
			// A null storeID selects every store. Otherwise stores with other keys are skipped.
			if(storeID != null && store.getKey() != storeID) continue;
			if(!store.getValue().canTrash()) continue;
			final SearchResult result = store.getValue().items().trash();
			// Each store's trash result is stored under its store key, so the entries shown can be
			// traced back to their store.
			newMap.put(store.getKey(), result);
		}

		dsm.tool().showSearchResult(newMap);
		return newMap;
	}

}
