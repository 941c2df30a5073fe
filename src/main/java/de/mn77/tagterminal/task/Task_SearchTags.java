package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Comply;

import java.util.Map;

/**
 * Lists the pages that carry every given tag, in each enabled store with tags. Fast leaves the tags
 * out of the list.
 */
public class Task_SearchTags extends A_Task {

	private final boolean fast;


	public Task_SearchTags(final I_DataStoreManager dsm, final IdMap idMap, final String[] input, final boolean fast) {
		super(dsm, idMap, input, 1, null);
		this.fast = fast;
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final String[] tags = new String[args.length];
		for(int i = 0; i < args.length; i++) {
			tags[i] = args[i].toLowerCase();
			Lib_Comply.checkTag(tags[i]);
		}

		final IdMap newMap = new IdMap();
		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet())
			if(store.getValue().canTags())
				newMap.put(store.getKey(), store.getValue().items().searchTags(tags, this.fast));

		dsm.tool().showSearchResult(newMap);
		return newMap;
	}
}
