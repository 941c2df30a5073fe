/*
 * Collects one store's search hits in insertion order, with a flag telling whether those hits
 * carry tags. IdMap.put stores this result's item list itself, so later changes to it show up
 * there.
 */
package de.mn77.tagterminal.data.container;

import de.mn77.base.data.struct.SimpleList;

import java.util.Iterator;
import java.util.List;

public class SearchResult implements Iterable<SearchResultItem> {

	private final boolean					hasTags;
	private final SimpleList<SearchResultItem>	items = new SimpleList<>();


	public SearchResult(final boolean hasTags) {
		super();
		this.hasTags = hasTags;
	}

	public SearchResult(final SearchResultItem item) {
		super();
		// The tag flag follows the single item: null tags mean no tags.
		this.hasTags = item.getTags() != null;
		this.add(item);
	}


	public void add(final SearchResultItem item) {
		this.items.add(item);
	}

	public List<SearchResultItem> getItems() {
		// Returns the live list rather than a copy, so later add or limit calls also change any
		// IdMap that holds it.
		return this.items;
	}

	public boolean hasTags() {
		return this.hasTags;
	}

	@Override
	public Iterator<SearchResultItem> iterator() {
		return this.items.iterator();
	}

	public int length() {
		return this.items.size();
	}

	public void limit(final int max) {
		// Calls removeLast until the size is at most max; a max of 0 or less empties the result.
		while(this.items.size() > max)
			this.items.removeLast();
	}
}
