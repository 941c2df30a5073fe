package de.mn77.tagterminal.data.container;

/**
 * One found item: its ID, title and tags. Tags are null when they were not fetched.
 */
public class SearchResultItem {

	private final ItemID	id;
	private final String[]	tags;
	protected String		title;


	public SearchResultItem(final ItemID id, final String title, final String[] tags) {
		this.id = id;
		this.title = title;
		this.tags = tags;
	}


	public ItemID getID() {
		return this.id;
	}

	public String[] getTags() {
		return this.tags;
	}

	public String getTitle() {
		return this.title;
	}

}
