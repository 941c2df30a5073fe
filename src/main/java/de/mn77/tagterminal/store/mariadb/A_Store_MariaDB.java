/*
 * MariaDB-backed store that connects with the stored login and then either creates the schema or
 * checks and upgrades an existing one. Creation builds the dbinfo table, the items table with
 * subclass fields and indexes, the tags table and the tagmap link table, then records version
 * DB_VERSION_CREATE/1. After that, the tag store and a subclass-made item store are built on the
 * shared connection. items(), tags(), delete() and deleteAll() rely on connect() having run,
 * because the connection and both table stores are set only there.
 */
package de.mn77.tagterminal.store.mariadb;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_DataBase;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.MOut;
import de.mn77.ext.db.login.Login_MariaDB;
import de.mn77.ext.db.sql.MariaDB;
import de.mn77.ext.db.util.Lib_DBInfoTable;
import de.mn77.ext.db.util.Lib_SqlDB;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.A_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.tagterminal.util.Lib_DBVersion;

public abstract class A_Store_MariaDB<TI extends I_ItemData> extends A_Store {

	/**
	 * Major schema version written at creation; it is also the major used when no major upgrade
	 * applies.
	 */
	private static final int DB_VERSION_CREATE = 1;

	private MariaDB          db                = null;
	private I_Store_Items<TI> tableItems;
	private I_Store_Tags     tableTags;

	private final String   dbIdent;
	private final String[] dbIdentOld;


	public A_Store_MariaDB(final int storeID, final String[] loginData, final String dbIdent, final String[] dbIdentOld) {
		super( storeID, loginData );
		this.dbIdent = dbIdent;
		this.dbIdentOld = dbIdentOld;
	}


	@Override
	public boolean canHits() {return true;}

	@Override
	public boolean canTags() {return true;}

	@Override
	public boolean canTrash() {return true;}

	@Override
	public boolean canWrite() {return true;}


	@Override
	public void close() {
		this.db.close();
		this.db = null;
	}

	@Override
	public void delete(final ItemID itemID) {
		// Remove all old classifications
		final String[] itemTags = this.tableTags.getClasses( itemID );
		Err.ifNull( itemTags );
		for( final String tag : itemTags )
			this.tableTags.declassify( itemID, tag );
		// Remove main item
		final String sql = "DELETE FROM items WHERE id=" + itemID.internalID;
		final int changed = this.db.update( sql );
		// Exactly one row must be removed, so an ID with no matching row ends in an error.
		if( changed != 1 ) throw new Err_Runtime( "Task could not be deleted!" );
	}

	@Override
	public void deleteAll() {
		// The order follows the foreign keys: tagmap rows reference both items and tags, so they
		// are removed before either table.
		this.db.update( "DELETE FROM tagmap" );
		this.db.update( "DELETE FROM items" );
		this.db.update( "DELETE FROM tags" );
	}

	@Override
	public String getInfo() {
		// Reads positions 0 and 3 of the login array, so the login must have at least four
		// entries.
		return this.loginData[0] + ":" + this.loginData[3];
	}

	@Override
	public String getType() {return "MariaDB";}

	@Override
	public I_Store_Items<TI> items() {return this.tableItems;}

	@Override
	public I_Store_Tags tags() {return this.tableTags;}


	@Override
	protected void connect(final String[] loginData) throws Exception {
		this.db = new MariaDB();
		final Login_MariaDB dbLogin = Login_MariaDB.from( loginData );
		this.db.connect( dbLogin, false );
		final boolean exist = Lib_SqlDB.existTable( this.db, "dbinfo" );
		if( !exist ) {
			MOut.print( "Initializing database: " + dbLogin, "Please wait ..." );
			try {
				this.iCreate();
			}
			catch( final Exception e ) {
				throw new Err_DataBase( e, "Database could not be created", dbLogin );
			}
			MOut.print( "Database initialized" );
		}
		else {
			if( !this.iCheckCorrectDB() ) throw new Err_DataBase( "Invalid database for this programm: " + dbLogin );
			this.iUpdateProcess( dbLogin.toString() );
		}
		// The table stores are made only after the schema exists or has passed the check, and the
		// item store receives the tag store.
		this.tableTags = new Store_MariaDB_Tags( this.db );
		this.tableItems = this.pNewItems( this.getStoreID(), this.db, this.tableTags );
	}


	protected abstract String[] pCreateIndexes();

	protected abstract String pCreateItemFields();

	protected abstract I_Store_Items<TI> pNewItems(int storeID, MariaDB db, I_Store_Tags tags);

	/**
	 * Gets the stored minor version; returning null means no minor upgrade, and the minor then
	 * becomes 1.
	 */
	protected abstract Integer pUpdateMinor(MariaDB db, int minor);


	private boolean iCheckCorrectDB() {
		return Lib_DBInfoTable.checkIdent( this.db, this.dbIdent, this.dbIdentOld );
	}

	private void iCreate() {
		Lib_DBInfoTable.create( this.db, this.dbIdent );

		final String sqlItems = "CREATE TABLE items(id INTEGER NOT NULL AUTO_INCREMENT," +
			"created BIGINT NOT NULL," +
			"changed BIGINT NOT NULL," +
			"trash INTEGER NOT NULL," +
			"hits INTEGER NOT NULL," +
			"title VARCHAR(255) NOT NULL," +
			this.pCreateItemFields() +
			"PRIMARY KEY(id))";
		this.db.exec( sqlItems );

		for( final String sql : this.pCreateIndexes() )
			this.db.exec( sql );

		final String sqlTags = "CREATE TABLE tags(id INTEGER NOT NULL AUTO_INCREMENT," +
			"name VARCHAR(32) NOT NULL," +
			"uses INTEGER NOT NULL," +
			"PRIMARY KEY(id))";
		this.db.exec( sqlTags );
		this.db.exec( "CREATE INDEX i_name ON tags (name)" );

		final String sqlTagItem = "CREATE TABLE tagmap(tag_id INTEGER NOT NULL," +
			"item_id INTEGER NOT NULL," +
			"FOREIGN KEY (tag_id) REFERENCES tags(id) ON DELETE RESTRICT," +
			"FOREIGN KEY (item_id) REFERENCES items(id) ON DELETE RESTRICT," +
			"UNIQUE(tag_id,item_id))";
		// UNIQUE(tag_id,item_id) is what lets the INSERT IGNORE in the tag store skip a repeated
		// item-tag pair.
		this.db.exec( sqlTagItem );

		final int initVersion = Lib_DBVersion.encode( A_Store_MariaDB.DB_VERSION_CREATE, 1 );
		Lib_DBInfoTable.setVersion( this.db, initVersion );
	}

	private Integer iUpdateMajor(final MariaDB db, final int version) {
		return null;
	}

	private void iUpdateProcess(final String storeIdent) {
		int oldVersion = this.db.query_int( "SELECT value FROM dbinfo WHERE keyid='version'" );
		// Values below 1000 are taken as not yet encoded and are rewritten as the encoding of
		// DB_VERSION_CREATE/1 before decoding.
		if( oldVersion < 1_000 ) { // Not encoded yet, reset to the initial version
			oldVersion = Lib_DBVersion.encode( A_Store_MariaDB.DB_VERSION_CREATE, 1 );
			Lib_DBInfoTable.setVersion( this.db, oldVersion );
		}
		final int[] mm = Lib_DBVersion.decode( oldVersion );
		final int oldMajor = mm[0];
		final int oldMinor = mm[1];

		// iUpdateMajor returns null, so the major here falls back to DB_VERSION_CREATE.
		Integer newMajor = this.iUpdateMajor( this.db, oldMajor );
		if( newMajor == null ) newMajor = A_Store_MariaDB.DB_VERSION_CREATE;
		Integer newMinor = this.pUpdateMinor( this.db, oldMinor );
		if( newMinor == null ) newMinor = 1;

		final int newVersion = Lib_DBVersion.encode( newMajor, newMinor );
		// Versions may only move forward: if either part drops, for example a stored minor of 3
		// against 2 from the subclass, the database counts as newer than this program and connect
		// fails.
		if( newVersion != oldVersion ) {
			if( newMajor < oldMajor ) throw new Err_DataBase( "Database version newer than TagTerminal: " + oldMajor + " > " + newMajor );
			if( newMinor < oldMinor ) throw new Err_DataBase( "Database version newer than current software: " + oldMinor + " > " + newMinor );
			Lib_DBInfoTable.setVersion( this.db, newVersion );
			MOut.print( "Database updated to version " + newMajor + "/" + newMinor + ": " + storeIdent );
		}
	}

}
