/*
 * Adds the created and changed times, the hit count and the size to a found item. All four are set
 * once in the constructor and only read through getters.
 */
package de.mn77.tagterminal.data.container;

import de.mn77.base.data.datetime.I_DateTime;

/**
 * Metadata of one item, as listed by last, top, newest, biggest and smallest.
 */
public class ItemMetaData extends SearchResultItem {

	private final I_DateTime	created;
	private final I_DateTime	changed;
	private final int			hits;
	/**
	 * The size in characters as the caller gives it: Page passes text.length(), and the MariaDB
	 * store passes CHAR_LENGTH(text).
	 */
	private final long			size;


	public ItemMetaData(final ItemID id, final String title, final String[] tags, final I_DateTime created, final I_DateTime changed, final int hits, final long size) {
		super(id, title, tags);
		this.created = created;
		this.changed = changed;
		this.hits = hits;
		this.size = size;
	}


	public I_DateTime getChanged() {
		return this.changed;
	}

	public I_DateTime getCreated() {
		return this.created;
	}

	public int getHits() {
		return this.hits;
	}

	public long getSize() {
		return this.size;
	}

}
