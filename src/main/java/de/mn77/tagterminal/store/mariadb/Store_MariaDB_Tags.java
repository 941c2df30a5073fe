/*
 * Tag store over the tags and tagmap tables. Each tag row keeps a uses counter that classify
 * raises and declassify lowers, and a tag whose counter reaches zero is deleted. Tags are looked
 * up by escaped name, and classify first creates a missing tag with zero uses.
 */
package de.mn77.tagterminal.store.mariadb;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleMap;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store_Tags;

import java.util.Map;

public class Store_MariaDB_Tags implements I_Store_Tags {

	private final MariaDB db;


	public Store_MariaDB_Tags(final MariaDB db) {
		this.db = db;
	}


	@Override
	public void classify(final ItemID id, final String tag) {
		// Fetch tag-id and create it, if not existing
		String sql;
		final String tagID = this.iFetchTagID( tag, true );
		// Update MapToItem
		sql = "INSERT IGNORE INTO tagmap (tag_id,item_id) VALUES (" + tagID + "," + id.internalID + ")";
		// A pair that already exists is ignored and not counted again.
		if( this.db.update( sql ) == 0 ) return;
		// Update Counters
		sql = "UPDATE tags SET uses=uses+1 WHERE id = " + tagID;
		this.db.update( sql );
	}

	@Override
	public void declassify(final ItemID id, final String tag) {
		// Fetch TagID
		String sql;
		// Without the add flag, an unknown name throws TagTerminalException before any row
		// changes.
		final String tagID = this.iFetchTagID( tag, false );
		// Delete MapToItem
		final StringBuilder sb = new StringBuilder();
		sb.append( "DELETE FROM tagmap WHERE tag_id=" );
		sb.append( tagID );
		sb.append( " AND item_id=" );
		sb.append( id.internalID );
		sql = sb.toString();
		this.db.update( sql );
		// Update Counters
		sql = "UPDATE tags SET uses=uses-1 WHERE id = " + tagID;
		this.db.update( sql );
		sql = "SELECT uses FROM tags WHERE id = " + tagID;
		final int uses = this.db.query_int( sql );
		// Example: a tag used by two items drops to uses 1 and stays; when its last item is
		// removed it reaches 0 and its row is deleted.
		if( uses != 0 ) return;
		// Remove tag if unused
		sql = "DELETE FROM tags WHERE id=" + tagID;
		this.db.update( sql );
	}

	@Override
	public I_List<String> getAllTags() {
		// Tags with zero uses are left out, and the names come back sorted.
		final String sql = "SELECT name FROM tags WHERE uses > 0 ORDER BY name";
		return this.db.queryColumn( sql );
	}

	@Override
	public String[] getClasses(final ItemID id) {
		return Lib_Store_MariaDB.tags( this.db, id );
	}

	@Override
	public Map<String, Integer> getTagStats() {
		// Counts come from joining tags to their items and keeping only items whose trash is
		// false, not from the uses column.
		final String sql = "SELECT t.name AS name,COUNT(i.id) AS uses FROM tags AS t LEFT JOIN tagmap AS m ON m.tag_id = t.id LEFT JOIN items AS i ON i.id = m.item_id WHERE i.trash=false AND uses > 0 GROUP BY t.name;";
		final ArrayTable<Object> table = this.db.queryTableObject( sql );
		final Map<String, Integer> map = new SimpleMap<>();
		for( final Object[] row : table ) {
			final String tag = (String)row[0];
			// COUNT arrives as a Long, so it is unboxed and narrowed to int.
			final int uses = (int)(long)(Long)row[1]; // MariaDB returns a Long
			map.put( tag, uses );
		}
		return map;
	}


	private String iFetchTagID(final String tag, final boolean add) {
		final String escaped = this.iEscape( tag );
		String sql = "SELECT id FROM tags WHERE name = '" + escaped + "'";
		// A null result is treated as a missing tag.
		String tagID = this.db.queryString( sql );
		if( tagID == null ) {
			if( !add ) throw new TagTerminalException( "Unknown tag: " + tag );
			// New tags start at uses 0; the id is then read back by name, because update only
			// returns a row count.
			sql = "INSERT INTO tags (name,uses) VALUES ('" + escaped + "',0)";
			this.db.update( sql );
			sql = "SELECT id FROM tags WHERE name = '" + escaped + "'";
			tagID = this.db.queryString( sql );
		}
		return tagID;
	}

	/**
	 * Escapes backslashes and single quotes for use inside a SQL string literal.
	 */
	private String iEscape(final String s) {
		// Null passes through unchanged; for example, it's becomes it''s and a\b becomes a\\b,
		// ready for the quoted literals built in iFetchTagID.
		if( s == null ) return null;
		return s.replace( "\\", "\\\\" ).replace( "'", "''" );
	}

}
