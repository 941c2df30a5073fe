/*
 * Lists every item of one store, or of all stores, shows the combined result through the manager's
 * tool, and returns it as the new IdMap.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.store.I_Store;

import java.util.Map;

public class Task_All extends A_Task_Store {

	public Task_All(final I_DataStoreManager dsm, final String[] input) {
		super(dsm, input);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final String[] args, final Integer storeID) {
		final IdMap newMap = new IdMap();

		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
			// A null storeID lets every store through; otherwise only the store whose map key
			// equals it is searched.
			if(!(storeID == null || storeID.equals(store.getKey())))
				continue;

			final SearchResult result = store.getValue().items().searchAll();
			newMap.put(store.getKey(), result);
		}

		// The IdMap holds one SearchResult per searched store, keyed by store ID.
		dsm.tool().showSearchResult(newMap);
		return newMap;
	}
}
