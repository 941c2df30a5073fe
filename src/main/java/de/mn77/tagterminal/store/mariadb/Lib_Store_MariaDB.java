package de.mn77.tagterminal.store.mariadb;

import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.data.container.ItemID;

public class Lib_Store_MariaDB {

	/**
	 * The names of the item's tags, sorted. An item without tags gives an empty array.
	 */
	public static String[] tags(final MariaDB db, final ItemID id) {
		final String sql = "SELECT t.name FROM tags AS t JOIN tagmap AS m ON m.tag_id = t.id WHERE m.item_id = ? ORDER BY t.name";
		return db.queryColumn(sql, id.internalID).toArray(new String[0]);
	}

}
