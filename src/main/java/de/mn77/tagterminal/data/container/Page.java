/*
 * Adds the text and the trash flag to the metadata of an item, and works out the size from the
 * text at construction. isNewItem is true exactly while the ID is null, and the title is the only
 * field that can change after construction.
 */
package de.mn77.tagterminal.data.container;

import de.mn77.base.data.datetime.I_DateTime;

/**
 * A page: title, text, tags and metadata. A new page has no ID until a store adds it.
 */
public class Page extends ItemMetaData implements I_ItemData {

	private final String	text;
	private final boolean	trash;


	public Page(final ItemID id, final String title, final String text, final String[] tags, final I_DateTime created, final I_DateTime changed, final int hits, final boolean trash) {
		// The size is text.length(), so "Hello" gives 5, and a null text throws here.
		super(id, title, tags, created, changed, hits, text.length());
		this.text = text;
		this.trash = trash;
	}


	public String getText() {
		return this.text;
	}

	@Override
	public boolean getTrash() {
		return this.trash;
	}

	@Override
	public boolean isNewItem() {
		return this.getID() == null;
	}

	@Override
	public void setTitle(final String title) {
		this.title = title;
	}

	@Override
	public String toDescribe() {
		// For example a new page "Notes" with the text "Hello" gives: Page new: "Notes", 5 chars,
		// 0 hits.
		final String id = this.getID() == null ? "new" : this.getID().getAbsolute();
		return "Page " + id + ": \"" + this.title + "\", " + this.getSize() + " chars, " + this.getHits() + " hits";
	}

}
