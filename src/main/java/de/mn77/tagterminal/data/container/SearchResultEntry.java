package de.mn77.tagterminal.data.container;

/**
 * One entry of an IdMap: the short key and the item it stands for.
 */
public class SearchResultEntry {

	public final int				key;
	public final SearchResultItem	item;


	public SearchResultEntry(final int key, final SearchResultItem item) {
		this.key = key;
		this.item = item;
	}

}
