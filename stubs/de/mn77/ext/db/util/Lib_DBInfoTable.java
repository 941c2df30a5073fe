// Replacement for the maker's library, written for this project: the dbinfo table that names a database and keeps its version.
package de.mn77.ext.db.util;

import de.mn77.ext.db.sql.MariaDB;

/**
 * Table dbinfo(keyid, value) with the rows 'ident' (which program the database belongs to) and
 * 'version'.
 */
public class Lib_DBInfoTable {

	private static final String KEY_IDENT   = "ident";
	private static final String KEY_VERSION = "version";


	/**
	 * True if the stored ident is ident or one of identOld (which may be null).
	 */
	public static boolean checkIdent(final MariaDB db, final String ident, final String[] identOld) {
		final String stored = db.queryString("SELECT value FROM dbinfo WHERE keyid = ?", Lib_DBInfoTable.KEY_IDENT);
		if(stored == null) return false;
		if(stored.equals(ident)) return true;
		if(identOld != null) for(final String old : identOld)
			if(stored.equals(old)) return true;
		return false;
	}

	/**
	 * Creates the table with the ident row.
	 */
	public static void create(final MariaDB db, final String ident) {
		db.exec("CREATE TABLE dbinfo(keyid VARCHAR(32) NOT NULL, value VARCHAR(255), PRIMARY KEY(keyid))");
		db.update("INSERT INTO dbinfo (keyid, value) VALUES (?, ?)", Lib_DBInfoTable.KEY_IDENT, ident);
	}

	/**
	 * Inserts or replaces the version row.
	 */
	public static void setVersion(final MariaDB db, final int version) {
		db.update("INSERT INTO dbinfo (keyid, value) VALUES (?, ?) ON DUPLICATE KEY UPDATE value = VALUES(value)", Lib_DBInfoTable.KEY_VERSION, "" + version);
	}

}
