/*
 * Prints a tree of items grouped by their tags for each store that supports tags, with item counts
 * on every node. iComputeStore loads each item's tags and reorders them by a store-wide tag
 * ranking, so items sharing tags share a path prefix. iOutputNode then recurses from the empty
 * path, and each node's children are the distinct next tags of the items under it. The IdMap
 * passed in is returned unchanged.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.struct.CountingSet;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.SimpleSet;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.util.Map;

public class Task_Tree extends A_Task {

	private static final int    AMOUNT_INDENT      = 25;
	private static final char   AMOUNT_OPEN        = '(';
	private static final char   AMOUNT_CLOSE       = ')';
	private static final String NODE_INDENT        = "   ";
	private static final String NODE_PREFIX        = " \u2022 ";
	private static final String STORE_OPEN         = "\nStore <";
	private static final String STORE_CLOSE        = ">";


	public Task_Tree(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		super(dsm, idMap, args, 0, 1);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {

		final Integer storeID = this.iArgumentStore(dsm, args);

		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
			// With a store ID, only that store is printed; without one, every store is printed.
			// Stores without tags are skipped.
			if(storeID != null && !storeID.equals(store.getKey()) || !store.getValue().canTags()) continue;
			this.iComputeStore(store);
		}
		return idMap;
	}

	private Integer iArgumentStore(final I_DataStoreManager dsm, final String[] args) {
		// With no argument this returns null, meaning every store; otherwise the argument is
		// validated by Lib_Comply.checkStoreID.
		return args.length == 0 ? null : Lib_Comply.checkStoreID(dsm, args[0]);
	}

	private void iComputeStore(final Map.Entry<Integer, I_Store> store) {

		final SearchResult result = store.getValue().items().searchAll();

		// ANALYZE
		final CountingSet<String> counter = new CountingSet<>();
		final SimpleList<String[]> allTags = new SimpleList<>();
		for(final SearchResultItem item : result) {
			final String[] itemTags = store.getValue().tags().getClasses(item.getID());
			allTags.add(itemTags);
			for(final String tag : itemTags)
				counter.inc(tag);
		}
		// Each item's tags are reordered to follow this sorted key order, so items holding the
		// same tags in different orders produce the same path.
		counter.sort(true);
		final String[] sortedTags = counter.toKeyArray(new String[counter.size()]);
		for(int i = 0; i < allTags.size(); i++) {
			final String[] unsorted = allTags.get(i);
			// Items without tags stay empty arrays and are counted at the store root as items with
			// no tag.
			if(unsorted.length > 0) allTags.set(i, this.iSortTags(sortedTags, unsorted));
		}

		// BUILD TREE
		this.iOutputNode(store.getKey(), allTags, new String[] {});
	}

	private void iIndentAmount(final StringBuilder sb, final int amount_only, final int amount_all) {
		// Pads to two columns short of AMOUNT_INDENT, then always adds two spaces, so the count
		// starts at column 25 for short lines and stays separated on long ones. It prints "(3)"
		// when both counts are equal, otherwise "(only/all)", for example "(1/2)".
		while(sb.length() < Task_Tree.AMOUNT_INDENT - 2)
			sb.append(' ');
		sb.append("  ");
		sb.append(Task_Tree.AMOUNT_OPEN);
		sb.append(amount_only);
		if(amount_only != amount_all) {
			sb.append("/");
			sb.append(amount_all);
		}
		sb.append(Task_Tree.AMOUNT_CLOSE);
	}

	private void iOutputNode(final Integer storeKey, final SimpleList<String[]> allTags, final String[] path) {

		final StringBuilder sb = new StringBuilder();
		final int depth = path.length;

		// The root line shows the store key; its first count is the untagged items and its second
		// is all items, and its children are the distinct first tags.
		if(depth == 0) {
			sb.append(Task_Tree.STORE_OPEN);
			sb.append(storeKey);
			sb.append(Task_Tree.STORE_CLOSE);

			// COUNT ITEMS
			int amount_only = 0;
			int amount_all = 0;
			final SimpleSet<String> rootTags = new SimpleSet<>();
			for(final String[] tags : allTags) {
				amount_all++;
				if(tags.length == 0) amount_only++;
				else rootTags.add(tags[0]);
			}
			this.iIndentAmount(sb, amount_only, amount_all);

			// NODE
			Lib_TTOut.printRaw(sb.toString());
			rootTags.sort();
			for(final String tag : rootTags)
				this.iOutputNode(storeKey, allTags, new String[] { tag });
			return;
		}

		for(int i = 0; i < depth - 1; i++)
			sb.append(Task_Tree.NODE_INDENT);
		sb.append(Task_Tree.NODE_PREFIX);
		sb.append(path[path.length - 1]);

		// COUNT ITEMS
		int amount_only = 0;
		int amount_all = 0;
		final SimpleSet<String> nodeTags = new SimpleSet<>();
		// Example: item tags [a] and [a,b] at path [a] give all=2, only=1 and child b, printed as
		// "(1/2)"; at path [a,b] only the second item matches, giving "(1)".
		for(final String[] tags : allTags) {
			if(this.iStartsWith(tags, path)) {
				amount_all++;
				if(tags.length == depth) amount_only++;
				if(tags.length > depth) nodeTags.add(tags[depth]);
			}
		}
		// A path that no item reaches prints nothing and recurses no further.
		if(amount_all == 0) return;
		this.iIndentAmount(sb, amount_only, amount_all);

		// NODE
		Lib_TTOut.printRaw(sb.toString());
		nodeTags.sort();
		for(final String tag : nodeTags) {
			final String[] newPath = new String[path.length + 1];
			System.arraycopy(path, 0, newPath, 0, path.length);
			newPath[depth] = tag;
			this.iOutputNode(storeKey, allTags, newPath);
		}

	}

	private String[] iSortTags(final String[] sortedTags, final String[] unsorted) {
		if(unsorted.length == 0) return unsorted;
		// Copies, for each ranked tag in order, the first equal entry of the item's tags, and
		// stops once the result array is full.
		final String[] result = new String[unsorted.length];
		int pointer = 0;
		for(final String curTag : sortedTags)
			for(final String tag : unsorted) {
				if(!tag.equals(curTag)) continue;
				result[pointer] = curTag;
				pointer++;
				if(pointer == unsorted.length) return result;
				break;
			}
		return result;
	}

	private boolean iStartsWith(final String[] arr, final String[] search) {
		// Prefix test: arr must be at least as long as search and match it element by element; an
		// empty search always matches.
		if(arr.length < search.length) return false;
		for(int i = 0; i < search.length; i++)
			if(!arr[i].equals(search[i])) return false;
		return true;
	}

}
