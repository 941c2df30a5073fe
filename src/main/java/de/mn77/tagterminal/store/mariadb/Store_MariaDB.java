package de.mn77.tagterminal.store.mariadb;

import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.config.A_TT_Config;
import de.mn77.tagterminal.data.container.Page;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;

/**
 * MariaDB store of pages: the items table gets a text column.
 */
public class Store_MariaDB extends A_Store_MariaDB<Page> {

	public Store_MariaDB(final int storeID, final String[] loginData) {
		super(storeID, loginData, A_TT_Config.DIRNAME_TT, null);
	}


	@Override
	protected String[] pCreateIndexes() {
		return new String[0];
	}

	@Override
	protected String pCreateItemFields() {
		return "text MEDIUMTEXT NOT NULL,";
	}

	@Override
	protected I_Store_Items<Page> pNewItems(final int storeID, final MariaDB db, final I_Store_Tags tags) {
		return new Store_MariaDB_Items(storeID, db, tags);
	}

	/**
	 * Version 1/1 is the only one yet, so there is nothing to update.
	 */
	@Override
	protected Integer pUpdateMinor(final MariaDB db, final int minor) {
		return null;
	}

}
