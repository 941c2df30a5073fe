/*
 * Holds the current search hits per store and gives each hit a short numeric ID: the store digit
 * followed by the hit's list index, written to the digit count of the largest store list. iterator
 * and computeMap produce these IDs and getItemID resolves them back, so all three depend on the
 * same width from iMaxWidth. last remembers the selected short ID and is set automatically when
 * exactly one hit exists. hasTags records whether any added result carried tags.
 */
package de.mn77.tagterminal.data.container;

import de.mn77.base.data.form.FormNumber;
import de.mn77.base.error.Err;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.util.Lib_Comply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IdMap implements Iterable<SearchResultEntry> {

	/**
	 * Selected short ID, or null for no selection; hasSelection, prompt and computeLastID read it.
	 */
	private String								last = null;
	/**
	 * Store ID to that store's hits in list order; the list index becomes the short-ID suffix.
	 */
	private final HashMap<Integer, List<SearchResultItem>>	map;
	private boolean								hasTags = false;


	public IdMap() {
		this.map = new HashMap<>(10);
	}

	public IdMap(final IdMap old) {
		this();
		Err.ifNull(old);
		this.hasTags = old.hasTags;

		// The old map's item lists are shared, not copied, and old's selection is not taken over:
		// it is recomputed, so a single hit becomes selected.
		for(final Map.Entry<Integer, List<SearchResultItem>> e : old.map.entrySet())
			this.map.put(e.getKey(), e.getValue());
		this.setSingleLastID();
	}

	public IdMap(final IdMap old, final String memID) {
		this(old);
		if(memID != null) {
			// memID is rewritten to this map's width, e.g. "35" with width 2 becomes "305"; a
			// non-null memID replaces any selection set by this(old), and it must not be empty
			// since charAt(0) is read.
			final char first = memID.charAt(0);
			this.last = first + FormNumber.width(this.iMaxWidth(), memID.substring(1), false);
		}
	}

	public IdMap(final ItemID id, final String title, final String[] tags) {
		this();
		// Null tags leave hasTags false; a null id leaves the map empty, otherwise the single hit
		// is stored under its store and selected as store digit plus "0", e.g. "40" for store 4.
		this.hasTags = tags != null;

		if(id != null) {
			final SearchResultItem item = new SearchResultItem(id, title, tags);
			this.put(id.storeID, new SearchResult(item));
			this.setSingleLastID();
		}
	}


	public String computeLastID() {
		// Only valid once a selection exists; a null last fails in Err.ifNull.
		Err.ifNull(this.last);
		return this.last;
	}

	/**
	 * Maps each hit's absolute ID string to its numeric short ID, numbered as in iterator; e.g.
	 * store 3, index 4, width 2 gives 304.
	 */
	public Map<String, Integer> computeMap() {
		final int maxWidth = this.iMaxWidth();
		final HashMap<String, Integer> map = new HashMap<>();

		for(final Map.Entry<Integer, List<SearchResultItem>> e : this.map.entrySet())
			for(int i = 0; i < e.getValue().size(); i++) {
				final int mid = Integer.parseInt(e.getKey() + FormNumber.width(maxWidth, i, false));
				map.put(e.getValue().get(i).getID().getAbsolute(), mid);
			}

		return map;
	}

	public int computeWidth() {
		// Full short-ID length: one store digit plus the index width, e.g. a largest list of 12
		// hits gives 3.
		return 1 + this.iMaxWidth();
	}

	public ItemID getItemID(final String id) {
		// Absolute IDs take the store from the first character and the internal ID from the third
		// character onwards, without consulting the map; short IDs are resolved by list index,
		// e.g. "304" gives store 3, index 4.
		final boolean isAbsolute = Lib_Comply.checkAbsoluteID(id);
		final int storeID = id.charAt(0) - '0';
		if(isAbsolute) {
			final int internalID = Integer.parseInt(id.substring(2));
			return new ItemID(storeID, internalID);
		}

		final int index = Integer.parseInt(id.substring(1));
		// An unknown store or an index past the end of its list is rejected as an invalid ID.
		if(!this.map.containsKey(storeID)) throw new TagTerminalException("Invalid ID: " + id);
		final List<SearchResultItem> list = this.map.get(storeID);
		if(list.size() <= index) throw new TagTerminalException("Invalid ID: " + id);

		return list.get(index).getID();
	}

	public boolean hasContent() {
		// Counts stores, so a store put with an empty list still counts as content.
		if(this.map.size() > 0) return true;
		return false;
	}

	public boolean hasOnlyOne() {
		// size counts hits across all stores, not stores.
		if(this.size() == 1) return true;
		return false;
	}

	public boolean hasSelection() {
		if(this.last != null) return true;
		return false;
	}

	public boolean hasTags() {
		return this.hasTags;
	}

	@Override
	public Iterator<SearchResultEntry> iterator() {
		// Builds a snapshot list, so later changes to the map do not affect this iteration; store
		// order is HashMap order, which is not guaranteed to be sorted.
		final ArrayList<SearchResultEntry> al = new ArrayList<>();
		final int maxWidth = this.iMaxWidth();

		for(final Map.Entry<Integer, List<SearchResultItem>> e : this.map.entrySet())
			for(int i = 0; i < e.getValue().size(); i++) {
				final int mid = Integer.parseInt(e.getKey() + FormNumber.width(maxWidth, i, false));
				final SearchResultEntry entry = new SearchResultEntry(mid, e.getValue().get(i));
				al.add(entry);
			}

		return al.iterator();
	}

	public String prompt(final String empty, final String map) {
		// The selected short ID if any, else empty when there are no hits, else map.
		return this.last != null ? this.last : this.size() == 0 ? empty : map;
	}

	public void put(final int store, final List<SearchResultItem> items, final boolean hasTags) {
		// Replaces any list already held for the store; hasTags can switch on here but never back
		// off.
		this.map.put(store, items);
		if(hasTags) this.hasTags = true;
	}

	public void put(final int store, final SearchResult result) {
		this.put(store, result.getItems(), result.hasTags());
	}

	public void setSingleLastID() {
		// An existing selection is kept; with exactly one hit overall the only non-empty store's
		// index 0 is selected as store digit plus "0", matching the width 1 such a map has.
		if(this.last != null) return;

		if(this.hasOnlyOne())
			for(final Map.Entry<Integer, List<SearchResultItem>> e : this.map.entrySet())
				if(e.getValue().size() == 1) {
					this.last = e.getKey() + "0";
					return;
				}
	}

	public int size() {
		int amount = 0;
		for(final List<SearchResultItem> l : this.map.values())
			amount += l.size();
		return amount;
	}

	/**
	 * Digit count of the largest store list: 0 to 9 hits give 1, 10 to 99 give 2.
	 */
	private int iMaxWidth() {
		int storeMax = 0;
		for(final List<SearchResultItem> l : this.map.values())
			if(l.size() > storeMax) storeMax = l.size();
		return ("" + storeMax).length();
	}
}
