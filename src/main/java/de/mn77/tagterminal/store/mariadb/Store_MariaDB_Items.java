/*
 * Stores pages as rows of the items table through parameterized SQL, and reads their tags from the
 * tags and tagmap tables through Lib_Store_MariaDB, one query per returned row. The three SELECT
 * prefixes fix the column order that iPages, iMeta and iResult read by index, so a prefix and its
 * reader have to change together. Trash is a column: moving a page in or out of the trash only
 * sets it to 1 or 0.
 */
package de.mn77.tagterminal.store.mariadb;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.Page;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Pages in the table items. Pages in the trash are left out of searches and lists, but for trash()
 * and getAllItems().
 */
public class Store_MariaDB_Items implements I_Store_Items<Page> {

	/**
	 * The columns match the indexes 0 to 6 that iPages reads. There is no trash filter, so callers
	 * append their own WHERE.
	 */
	private static final String SELECT_PAGE = "SELECT id,title,text,created,changed,hits,trash FROM items";
	/**
	 * It already ends in WHERE trash=0, so anything appended must start with AND or ORDER BY. The
	 * sixth column is the size in characters.
	 */
	private static final String SELECT_META = "SELECT id,title,created,changed,hits,CHAR_LENGTH(text) FROM items WHERE trash=0";
	/**
	 * The built-in WHERE lets search and searchTags append " AND ..." clauses directly.
	 */
	private static final String SELECT_RESULT = "SELECT id,title FROM items WHERE trash=0";

	private final int          storeID;
	private final MariaDB      db;
	/**
	 * Used only by add, to attach the new page's tags.
	 */
	private final I_Store_Tags tags;


	public Store_MariaDB_Items(final int storeID, final MariaDB db, final I_Store_Tags tags) {
		this.storeID = storeID;
		this.db = db;
		this.tags = tags;
	}


	@Override
	public ItemID add(final Page page) {
		// A new row always starts outside the trash, and the database assigns its ID.
		final String sql = "INSERT INTO items (created,changed,trash,hits,title,text) VALUES (?,?,0,?,?,?)";
		this.db.update(sql, page.getCreated().getValueMilli(), page.getChanged().getValueMilli(), page.getHits(), page.getTitle(), page.getText());
		// LAST_INSERT_ID() is kept per connection in MariaDB, so it has to run on the same db
		// right after the INSERT.
		final ItemID id = new ItemID(this.storeID, this.db.query_int("SELECT LAST_INSERT_ID()"));
		// Null tags are skipped; otherwise each tag is classified on its own.
		if(page.getTags() != null)
			for(final String tag : page.getTags())
				this.tags.classify(id, tag);
		return id;
	}

	@Override
	public List<Page> getAllItems() {
		return this.iPages(Store_MariaDB_Items.SELECT_PAGE + " ORDER BY id");
	}

	@Override
	public Collection<ItemMetaData> getAllMetaData() {
		return this.iMeta(Store_MariaDB_Items.SELECT_META + " ORDER BY id");
	}

	@Override
	public Page getItem(final ItemID itemID, final boolean important) {
		// The hit is counted before the read, so the returned page already includes it.
		if(important) this.db.update("UPDATE items SET hits=hits+1 WHERE id=?", itemID.internalID);
		final List<Page> pages = this.iPages(Store_MariaDB_Items.SELECT_PAGE + " WHERE id=?", itemID.internalID);
		// An unknown ID throws. A page in the trash is still returned, since SELECT_PAGE has no
		// trash filter.
		if(pages.size() == 0) throw new TagTerminalException("Invalid ID: " + itemID.getAbsolute());
		return pages.get(0);
	}

	@Override
	public int getSize(final boolean withoutTrash) {
		// With withoutTrash only rows with trash=0 are counted, otherwise all rows.
		return this.db.query_int("SELECT COUNT(*) FROM items" + (withoutTrash ? " WHERE trash=0" : ""));
	}

	@Override
	public boolean isIdValid(final ItemID itemID) {
		// Pages in the trash count as valid IDs.
		return this.db.query_int("SELECT COUNT(*) FROM items WHERE id=?", itemID.internalID) > 0;
	}

	@Override
	public boolean isInTrash(final ItemID itemID) {
		// Any non-zero trash value counts as in the trash.
		return this.db.query_int("SELECT COUNT(*) FROM items WHERE id=? AND trash<>0", itemID.internalID) > 0;
	}

	@Override
	public void moveToTrash(final ItemID itemID) {
		this.db.update("UPDATE items SET trash=1 WHERE id=?", itemID.internalID);
	}

	/**
	 * Newest, most hits or biggest first, smallest first with small; at most max.
	 */
	@Override
	public Collection<ItemMetaData> requestMetaData(final ITEM_META_TYPE type, final boolean small, final int max) {
		String order = null;
		switch(type) {
			case CHANGED:
				order = "changed";
				break;
			case CREATED:
				order = "created";
				break;
			case HITS:
				order = "hits";
				break;
			case SIZE:
				order = "CHAR_LENGTH(text)";
				break;
		}
		// A column name cannot be a parameter, so it is joined in from the fixed choices above,
		// and max goes in as the LIMIT parameter. For example SIZE with small set gives "... WHERE
		// trash=0 ORDER BY CHAR_LENGTH(text) ASC LIMIT ?".
		return this.iMeta(Store_MariaDB_Items.SELECT_META + " ORDER BY " + order + (small ? " ASC" : " DESC") + " LIMIT ?", max);
	}

	/**
	 * Every word must stand in the title, or with fast unset in the title or text. Important puts the
	 * most hits first.
	 */
	@Override
	public SearchResult search(final String[] words, final boolean fast, final boolean important) {
		final StringBuilder sql = new StringBuilder(Store_MariaDB_Items.SELECT_RESULT);
		final List<Object> params = new ArrayList<>();
		for(final String word : words) {
			// For example {"a","b"} without fast gives two "(title LIKE ? OR text LIKE ?)" clauses
			// joined by AND, with the parameters "%a%","%a%","%b%","%b%". A % or _ inside a word
			// still acts as a LIKE wildcard.
			sql.append(fast ? " AND title LIKE ?" : " AND (title LIKE ? OR text LIKE ?)");
			params.add("%" + word + "%");
			// The second copy fills the text placeholder, so parameters and placeholders stay
			// equal in number.
			if(!fast) params.add("%" + word + "%");
		}
		// id breaks ties between equal hit counts.
		sql.append(important ? " ORDER BY hits DESC, id" : " ORDER BY id");
		return this.iResult(sql.toString(), true, params.toArray());
	}

	@Override
	public SearchResult searchAll() {
		return this.iResult(Store_MariaDB_Items.SELECT_RESULT + " ORDER BY id", true);
	}

	/**
	 * Pages that carry every tag; fast leaves their tags out.
	 */
	@Override
	public SearchResult searchTags(final String[] tags, final boolean fast) {
		final StringBuilder sql = new StringBuilder(Store_MariaDB_Items.SELECT_RESULT);
		// One subquery per tag, joined with AND, so a page has to carry every tag. An empty tags
		// array gives every page outside the trash.
		for(int i = 0; i < tags.length; i++)
			sql.append(" AND id IN (SELECT m.item_id FROM tagmap AS m JOIN tags AS t ON t.id = m.tag_id WHERE t.name = ?)");
		sql.append(" ORDER BY id");
		// The cast hands the tags over as the varargs array, one parameter for each placeholder.
		return this.iResult(sql.toString(), !fast, (Object[])tags);
	}

	@Override
	public SearchResult trash() {
		// Has its own query, because SELECT_RESULT leaves the trash out.
		return this.iResult("SELECT id,title FROM items WHERE trash<>0 ORDER BY id", true);
	}

	@Override
	public void unTrash(final ItemID itemID) {
		this.db.update("UPDATE items SET trash=0 WHERE id=?", itemID.internalID);
	}

	@Override
	public void update(final Page page) {
		final String sql = "UPDATE items SET title=?, text=?, changed=? WHERE id=?";
		// Only title, text and changed are written; tags, hits, created and trash stay as they
		// are.
		this.db.update(sql, page.getTitle(), page.getText(), page.getChanged().getValueMilli(), page.getID().internalID);
	}


	private ItemID iID(final Object cell) {
		// Going through Number accepts whichever integer type the driver returns for the column.
		return new ItemID(this.storeID, ((Number)cell).intValue());
	}

	/**
	 * Rows of id, title, created, changed, hits and size.
	 */
	private Collection<ItemMetaData> iMeta(final String sql, final Object... params) {
		final List<ItemMetaData> result = new ArrayList<>();
		for(final Object[] row : this.db.queryTableObject(sql, params))
			result.add(new ItemMetaData(this.iID(row[0]), (String)row[1], null, new MDateTime(((Number)row[2]).longValue()), new MDateTime(((Number)row[3]).longValue()), ((Number)row[4]).intValue(), ((Number)row[5]).longValue()));
		return result;
	}

	/**
	 * Rows of SELECT_PAGE, each with its tags.
	 */
	private List<Page> iPages(final String sql, final Object... params) {
		final List<Page> result = new ArrayList<>();
		for(final Object[] row : this.db.queryTableObject(sql, params)) {
			final ItemID id = this.iID(row[0]);
			// Each page costs one more query for its tags, and any non-zero trash value becomes
			// true.
			result.add(new Page(id, (String)row[1], (String)row[2], Lib_Store_MariaDB.tags(this.db, id), new MDateTime(((Number)row[3]).longValue()), new MDateTime(((Number)row[4]).longValue()), ((Number)row[5]).intValue(), ((Number)row[6]).intValue() != 0));
		}
		return result;
	}

	/**
	 * Rows of id and title, with their tags when withTags is set.
	 */
	private SearchResult iResult(final String sql, final boolean withTags, final Object... params) {
		final SearchResult result = new SearchResult(withTags);
		for(final Object[] row : this.db.queryTableObject(sql, params)) {
			final ItemID id = this.iID(row[0]);
			// Without tags the entry gets null, not an empty array.
			result.add(new SearchResultItem(id, (String)row[1], withTags ? Lib_Store_MariaDB.tags(this.db, id) : null));
		}
		return result;
	}

}
