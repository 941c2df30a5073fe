/*
 * Turns the parsed store entries of the config into store objects, and writes a starter config
 * file when the base class asks for one. pObjectToStore chooses the store class by the entry's
 * type name, and pWriteDefaultConfig writes the DEFAULT_CONFIG text.
 */
package de.mn77.tagterminal.config;

import de.mn77.base.error.Err_FileSys;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.miniconf.result.MIniConfObject;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.store.demo.Store_Demo;
import de.mn77.tagterminal.store.mariadb.Store_MariaDB;

import java.io.File;

/**
 * The terminal's config: NAME.conf in the sub dir DIRNAME_TT of the user config dir, with stores
 * of type MariaDB(host, user, password, database) and Demo().
 */
public class TT_Config extends A_TT_Config {

	/**
	 * Every general, edit and show key is commented out and only store 1 = Demo() is active, so a
	 * fresh config runs without a database.
	 */
	private static final String DEFAULT_CONFIG = """
		# Notebook config. Lines are "key = value"; a [section] prefixes the keys below it.

		[general]
		# title = Notes
		# prefix = notes
		# board = board
		# store = 1

		[edit]
		# editor = default
		# xeditor = default
		# format = page

		[show]
		# viewer = default
		# format = page

		[stores]
		1 = Demo()
		# 2 = MariaDB(localhost, user, password, database)
		""";


	public TT_Config(final String configName) {
		super(configName);
	}


	@Override
	public String getConfigDirSub() {
		return A_TT_Config.DIRNAME_TT;
	}

	@Override
	protected I_Store pObjectToStore(final int key, final MIniConfObject o) {
		// A String switch matches the type name exactly and is case sensitive, so "mariadb" falls
		// to the default and gives null. MariaDB hands its parsed arguments on as login data, and
		// Demo ignores any arguments.
		switch(o.type) {
			case "MariaDB":
				return new Store_MariaDB(key, o.args);
			case "Demo":
				return new Store_Demo(key);
			default:
				return null;
		}
	}

	@Override
	protected void pWriteDefaultConfig(final I_Directory dir, final File configFile) {
		try {
			U_TextFile.set(configFile, TT_Config.DEFAULT_CONFIG);
		}
		catch(final Err_FileSys e) {
			// The file error is wrapped in Err_Runtime, because this override declares no
			// exceptions.
			throw new Err_Runtime(e);
		}
	}

}
