/*
 * Sets the contract for a program config: call `read` first, then the getters give its values. The
 * default methods return null, meaning no built-in format or viewer.
 */
package de.mn77.tagterminal.config;

import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.tagterminal.store.I_Store;

import java.util.Map;

public interface I_TT_Config {

	String        DEFAULT_CONFIGNAME          = "default";
	String        DEFAULT_STORE_FILENAME      = "store.sqlite3";


	/**
	 * The slot number is appended, e.g. "stores.3".
	 */
	public static final String CONFIG_FOLDER_DATASTORES = "stores.";
	/**
	 * Appended to the config name, e.g. "default_links.csv".
	 */
	public static final String LINK_FILE_SUFFIX         = "_links.csv";



	public default String defaultEditFormat() {
		return null;
	}

	public default String defaultShowFormat() {
		return null;
	}

	public default String defaultShowViewer() {
		return null;
	}

	public String getBoard();

	public String getConfigDirSub();

	public I_Directory getConfigLinkDir() throws Err_FileSys;

	public String getEditEditor();

	public String getEditEditorX();

	public String getEditFormat();

	public boolean getExperimental();

	public String getPrefix();

	public String getShowFormat();

	public String getShowViewer();

	public Map<Integer, I_Store> getStoreMap();

	public Map<Integer, I_Store> getStoreMapFull();

	public String getTitle();

	public I_Store getWriteStore(boolean canBeNull);

	public void read() throws Err_FileSys;

}
