/*
 * Loads a named config file from the user config directory "xemy", or from a subdirectory chosen
 * by `getConfigDirSub`. If the file is missing, the subclass writes a default one first. `read`
 * must run before any getter, because `conf` and `stores` stay null until then. It parses the file
 * with `MIniConf` and turns the objects "stores.1" to "stores.9" into stores through
 * `pObjectToStore`. The getters read keys with fallbacks, normalize format names, filter out
 * disabled stores and choose a write store.
 */
package de.mn77.tagterminal.config;

import de.mn77.base.data.struct.SimpleMap;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.SysDir;
import de.mn77.miniconf.MIniConf;
import de.mn77.miniconf.result.MIniConfObject;
import de.mn77.miniconf.result.MIniConfResult;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_External;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a config file from the user config directory.
 * 
 * @see MIniConf
 */
public abstract class A_TT_Config implements I_TT_Config {

	public static final String        DIRNAME_TT       = "tagterminal";
	public static final String        DIRNAME_XEMY     = "xemy";
	private static final String       CONFIGFILE_SUFFIX = ".conf";

	/**
	 * Set by `read`; the getters rely on it being set.
	 */
	private MIniConfResult            conf             = null;
	private I_Store                   writeStore       = null;
	private HashMap<Integer, I_Store> stores           = null;

	private final String              configName;


	/**
	 * The name is trimmed and lowercased, so " Work " reads "work.conf"; a blank name throws.
	 */
	public A_TT_Config(String configName) {
		Err.ifNull(configName);
		configName = configName.trim().toLowerCase();
		if(configName.length() == 0) throw Err.invalid("No config name defined!");
		this.configName = configName;
	}


	@Override
	public String getBoard() {
		return this.conf.getString("general.board", null);
	}

	@Override
	public I_Directory getConfigLinkDir() throws Err_FileSys {
		return this.iConfigDirSub();
	}

	@Override
	public String getEditEditor() {
		return this.conf.getString("edit.editor", Lib_External.EDITORS[0]);
	}

	@Override
	public String getEditEditorX() {
		return this.conf.getString("edit.xeditor", Lib_External.XEDITORS[0]);
	}

	@Override
	public String getEditFormat() {
		// The value is trimmed and lowercased, and a blank value becomes null, so " HTML " yields
		// "html".
		final String result = this.conf.getString("edit.format", this.defaultEditFormat());
		return this.iNormalizeFormat(result);
	}

	@Override
	public boolean getExperimental() {
		return this.conf.getBoolean("general.experimental", false);
	}

	@Override
	public String getPrefix() {
		return this.conf.getString("general.prefix");
	}

	@Override
	public String getShowFormat() {
		final String result = this.conf.getString("show.format", this.defaultShowFormat());
		return this.iNormalizeFormat(result);
	}

	@Override
	public String getShowViewer() {
		return this.conf.getString("show.viewer", this.defaultShowViewer());
	}

	@Override
	public Map<Integer, I_Store> getStoreMap() {
		// When every store is enabled, the internal map itself is returned; otherwise a new map
		// holds only the enabled ones.
		if(this.iAllActive()) return this.stores;
		final SimpleMap<Integer, I_Store> result = new SimpleMap<>();
		for(final Map.Entry<Integer, I_Store> store : this.stores.entrySet())
			if(store.getValue().isEnabled()) result.add(store.getKey(), store.getValue());
		return result;
	}

	@Override
	public Map<Integer, I_Store> getStoreMapFull() {
		return this.stores;
	}

	@Override
	public String getTitle() {
		return this.conf.getString("general.title");
	}

	@Override
	public I_Store getWriteStore(final boolean canBeNull) {
		// Unlike the other getters, this one checks that `read` has run.
		if(this.conf == null) throw new Err_Runtime("Config not read yet.");
		// Without a chosen store, the lowest slot wins: with stores 2 and 5 it returns store 2.
		// With no stores it returns null if `canBeNull`, otherwise it throws.
		if(this.writeStore == null) {
			Integer key = null;
			for(final Integer i : this.stores.keySet())
				if(key == null || i < key) key = i;
			if(key != null) return this.stores.get(key);
			else if(canBeNull) return null;
			else throw new TagTerminalException("No store available to write!");
		}
		return this.writeStore;
	}

	@Override
	public void read() throws Err_FileSys {
		final I_Directory configDir = this.iConfigDirSub();
		final File configFile = configDir.fileMay(this.iConfigFileName()).getFile();

		if(!configFile.exists()) this.pWriteDefaultConfig(configDir, configFile);

		this.conf = MIniConf.parse(configFile);

		this.stores = new HashMap<>();

		// Only slots 1 to 9 are read, so "stores.10" is ignored. A slot the subclass cannot map
		// (it returns null) stops the whole read.
		for(int i = 1; i <= 9; i++) {
			final MIniConfObject ds = this.conf.getObject(CONFIG_FOLDER_DATASTORES + i, null);
			if(ds != null) {
				final I_Store store = this.pObjectToStore(i, ds);
				if(store == null) throw new Err_Runtime("Unknown store type: " + ds.type);
				this.stores.put(i, store);
			}

		}

		// Look for a write-Store selection and override auto-select:
		final int writeKey = this.conf.getInteger("general.store", 0);
		// A missing "general.store" gives 0, and no slot 0 exists, so `writeStore` stays null and
		// `getWriteStore` falls back to the lowest slot; a number without a store does the same.
		this.writeStore = this.stores.getOrDefault(writeKey, null);
	}



	protected abstract I_Store pObjectToStore(int key, MIniConfObject o);

	protected abstract void pWriteDefaultConfig(I_Directory dir, File configFile);



	/**
	 * Also true for an empty map, since 0 equals 0.
	 */
	private boolean iAllActive() {
		int active = 0;
		for(final I_Store store : this.stores.values()) if(store.isEnabled()) active++;
		if(active == this.stores.size()) return true;
		return false;
	}

	/**
	 * A null or blank subdirectory name uses the "xemy" directory itself; otherwise the trimmed,
	 * lowercased name is a subdirectory of it.
	 */
	private I_Directory iConfigDirSub() throws Err_FileSys {
		String subName = this.getConfigDirSub();

		I_Directory dir = SysDir.userConfig(DIRNAME_XEMY);
		if(subName != null) {
			subName = subName.trim().toLowerCase();
			if(subName.length() > 0) dir = dir.dirFlex(subName);
		}
		return dir;
	}

	private String iConfigFileName() {
		return this.configName + CONFIGFILE_SUFFIX;
	}

	private String iNormalizeFormat(final String s) {
		String result = s;
		if(result != null) {
			result = result.trim().toLowerCase();
			if(result.length() == 0) result = null;
		}
		return result;
	}

}
