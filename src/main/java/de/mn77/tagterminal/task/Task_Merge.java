/*
 * Lowercases and checks both tags, then visits each store of getDataStoreMap that supports tags.
 * There it finds the pages carrying the old tag, moves each of them to the new tag and counts
 * every page found. The selection map comes back unchanged.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.util.U_Array;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.util.Map;

/**
 * Merges the first tag into the second: every page tagged OLD gets NEW and loses OLD, in every
 * store with tags.
 */
public class Task_Merge extends A_Task {

	public Task_Merge(final I_DataStoreManager dsm, final IdMap idMap, final String[] input) {
		super(dsm, idMap, input, 2, 2);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final String tagOld = args[0].toLowerCase();
		final String tagNew = args[1].toLowerCase();
		Lib_Comply.checkTag(tagOld);
		Lib_Comply.checkTag(tagNew);

		int done = 0;
		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
			if(!store.getValue().canTags()) continue;
			final I_Store_Tags tags = store.getValue().tags();

			for(final SearchResultItem page : store.getValue().items().searchTags(new String[] { tagOld }, true)) {
				// The old tag is removed before the check, so merging a tag into itself still
				// leaves it set: merging foo into foo declassifies foo, finds it missing and
				// classifies it again.
				tags.declassify(page.getID(), tagOld);
				if(!U_Array.contains(tags.getClasses(page.getID()), tagNew))
					tags.classify(page.getID(), tagNew);
				done++;
			}
		}

		Lib_TTOut.print("Merged " + tagOld + " into " + tagNew + ": " + done + " page(s)");
		return idMap;
	}
}
