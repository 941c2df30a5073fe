// Replacement for the maker's library, written for this project: facts about an SQL database.
package de.mn77.ext.db.util;

import de.mn77.ext.db.sql.MariaDB;

public class Lib_SqlDB {

	/**
	 * True if the current database has a table of that name.
	 */
	public static boolean existTable(final MariaDB db, final String name) {
		final String sql = "SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = DATABASE() AND table_name = ?";
		return db.query_int(sql, name) > 0;
	}

}
