/*
 * Holds three fixed pages made in the constructor, with the internal IDs 1 to 3 in the given
 * store, no tags, 0 hits and the same created and changed time. Every lookup, search and list runs
 * over that in-memory list. The tag search and trash() always return an empty result, and writing
 * comes from the read-only base class.
 */
package de.mn77.tagterminal.store.demo;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.Page;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.A_Store_Items_ReadOnly;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * The demo pages, held in memory. They have no tags, no hits and no trash.
 */
public class Store_Demo_Items extends A_Store_Items_ReadOnly<Page> {

	/**
	 * A page's internal ID is its position in the list plus one, and isIdValid relies on that.
	 */
	private final List<Page> pages = new ArrayList<>();


	public Store_Demo_Items(final int storeID) {
		// The timestamps are epoch milliseconds and rise from page to page, so "Welcome" is the
		// oldest and "Tags" the newest.
		this.iAdd(storeID, "Welcome", "This store is a demo: read only and held in memory.\nAdd a MariaDB store to the config to write pages of your own.", 1_600_000_000_000L);
		this.iAdd(storeID, "Searching", "s WORD searches titles and texts, f WORD only the titles, /WORD is the quick search.\nThe key in front of a result shows the page.", 1_650_000_000_000L);
		this.iAdd(storeID, "Tags", "c ID TAG tags a page, t TAG lists the pages with that tag.\nl TAG1 TAG2 links two tags, so the first one also sets the second.", 1_700_000_000_000L);
	}


	@Override
	public List<Page> getAllItems() {
		return this.pages;
	}

	@Override
	public Collection<ItemMetaData> getAllMetaData() {
		// Copied into a new list, because a List<Page> is not a Collection<ItemMetaData>.
		return new ArrayList<>(this.pages);
	}

	@Override
	public Page getItem(final ItemID itemID, final boolean important) {
		// Only internalID is compared; the store part of the ID is ignored.
		for(final Page page : this.pages)
			if(page.getID().internalID == itemID.internalID)
				return page;
		// An unknown ID throws instead of returning null.
		throw new TagTerminalException("Invalid ID: " + itemID.getAbsolute());
	}

	@Override
	public int getSize(final boolean withoutTrash) {
		// withoutTrash makes no difference, since no demo page is ever in the trash.
		return this.pages.size();
	}

	@Override
	public boolean isIdValid(final ItemID itemID) {
		// True only for the internal IDs 1 to 3.
		return itemID.internalID >= 1 && itemID.internalID <= this.pages.size();
	}

	@Override
	public boolean isInTrash(final ItemID itemID) {
		return false;
	}

	/**
	 * Newest, most hits or biggest first, smallest first with small; at most max.
	 */
	@Override
	public Collection<ItemMetaData> requestMetaData(final ITEM_META_TYPE type, final boolean small, final int max) {
		Comparator<ItemMetaData> order = null;
		switch(type) {
			case CHANGED:
				order = Comparator.comparing(ItemMetaData::getChanged);
				break;
			case CREATED:
				order = Comparator.comparing(ItemMetaData::getCreated);
				break;
			case HITS:
				order = Comparator.comparing(ItemMetaData::getHits);
				break;
			case SIZE:
				order = Comparator.comparing(ItemMetaData::getSize);
				break;
		}
		final List<ItemMetaData> result = new ArrayList<>(this.pages);
		// reversed() gives the descending order. For example CHANGED with small false and max 2
		// gives "Tags", then "Searching".
		result.sort(small ? order : order.reversed());
		// max above the list size is clamped, so max 10 gives all three pages. subList returns a
		// view of the sorted copy.
		return result.subList(0, Math.min(max, result.size()));
	}

	/**
	 * Every word must stand in the title, or with fast unset in the title or text, in any case. All
	 * hits are 0, so important keeps the order.
	 */
	@Override
	public SearchResult search(final String[] words, final boolean fast, final boolean important) {
		// false marks a result without tags.
		final SearchResult result = new SearchResult(false);
		for(final Page page : this.pages) {
			// For example the word "QUICK" finds "Searching" through its text, but not with fast
			// set, since no title contains it.
			final String content = (fast ? page.getTitle() : page.getTitle() + "\n" + page.getText()).toLowerCase();
			boolean found = true;
			for(final String word : words)
				if(!content.contains(word.toLowerCase())) found = false;
			if(found) result.add(page);
		}
		return result;
	}

	@Override
	public SearchResult searchAll() {
		final SearchResult result = new SearchResult(false);
		for(final Page page : this.pages)
			result.add(page);
		return result;
	}

	@Override
	public SearchResult searchTags(final String[] tags, final boolean fast) {
		// Always empty, with the tag flag set unless fast, as the MariaDB store sets it.
		return new SearchResult(!fast);
	}

	@Override
	public SearchResult trash() {
		return new SearchResult(false);
	}


	private void iAdd(final int storeID, final String title, final String text, final long created) {
		final MDateTime date = new MDateTime(created);
		// The ID is the list size plus one, taken before the page is added, so the pages get 1, 2
		// and 3 in order.
		this.pages.add(new Page(new ItemID(storeID, this.pages.size() + 1), title, text, null, date, date, 0, false));
	}

}
