package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.store.I_Store;

import java.util.Map;

/**
 * Searches the words in every enabled store. Fast searches only the titles; important puts the
 * pages with the most hits first.
 */
public class Task_Search extends A_Task {

	private final boolean important;
	private final boolean fast;


	public Task_Search(final I_DataStoreManager dsm, final IdMap idMap, final String[] input, final boolean important, final boolean fast) {
		super(dsm, idMap, input, 1, null);
		this.important = important;
		this.fast = fast;
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final IdMap newMap = new IdMap();
		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet())
			newMap.put(store.getKey(), store.getValue().items().search(args, this.fast, this.important));

		dsm.tool().showSearchResult(newMap);
		return newMap;
	}
}
