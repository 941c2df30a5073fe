/*
 * Checks Store_MariaDB against the database named by tt.db.name. setUp drops the store's tables
 * and connects once, so each test starts with the schema that the store has just created. The test
 * keeps its own MariaDB handle to read and rewrite the dbinfo rows, then connects a new store to
 * see how it reacts.
 */
package de.mn77.tagterminal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.error.Err_DataBase;
import de.mn77.ext.db.sql.MariaDB;
import de.mn77.ext.db.util.Lib_SqlDB;
import de.mn77.tagterminal.store.mariadb.Store_MariaDB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The schema that a MariaDB store creates in an empty database, and the version check on later
 * connects.
 */
class StoreMariaDBTest {

	private MariaDB db;


	@BeforeEach
	void setUp() throws Exception {
		this.db = TestBase.emptyDB("tt.db.name");
		// Connecting creates the tables in the empty database; the store is closed at once and
		// only the schema is kept.
		StoreMariaDBTest.connect().close();
	}

	@AfterEach
	void tearDown() {
		this.db.close();
	}

	/**
	 * Each call opens a new store with ID 1, so the version check runs again.
	 */
	private static Store_MariaDB connect() throws Exception {
		final Store_MariaDB store = new Store_MariaDB(1, TestBase.login("tt.db.name"));
		store.connect();
		return store;
	}

	private String version() {
		return this.db.queryString("SELECT value FROM dbinfo WHERE keyid='version'");
	}

	@Test
	void createsTheSchema() {
		for(final String table : new String[] { "dbinfo", "items", "tags", "tagmap" })
			assertTrue(Lib_SqlDB.existTable(this.db, table), table);
		assertEquals(1, this.db.queryColumn("SHOW COLUMNS FROM items LIKE 'text'").size());
		assertEquals("1025", this.version());
	}

	@Test
	void versionOnConnect() throws Exception {
		// A lower stored version is raised on connect instead of being refused.
		this.db.update("UPDATE dbinfo SET value='7' WHERE keyid='version'");
		StoreMariaDBTest.connect().close();
		assertEquals("1025", this.version());

		// Higher stored values make connect throw. The message ends with the compared numbers.
		this.db.update("UPDATE dbinfo SET value='1027' WHERE keyid='version'");
		assertEquals("Database version newer than current software: 3 > 1", assertThrows(Err_DataBase.class, StoreMariaDBTest::connect).getMessage());
		this.db.update("UPDATE dbinfo SET value='2049' WHERE keyid='version'");
		assertTrue(assertThrows(Err_DataBase.class, StoreMariaDBTest::connect).getMessage().endsWith(": 2 > 1"));
	}

	@Test
	void refusesTheDatabaseOfAnotherProgram() {
		// A changed ident row makes the store refuse the database.
		this.db.update("UPDATE dbinfo SET value='other' WHERE keyid='ident'");
		assertTrue(assertThrows(Err_DataBase.class, StoreMariaDBTest::connect).getMessage().startsWith("Invalid database for this programm"));
	}

}
