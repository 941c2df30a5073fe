/*
 * Base data store manager that, from its constructor, reads a named configuration, connects the
 * stores it lists and loads the tag links. Most getters then forward to that config, so they rely
 * on construction having succeeded. close shuts the stores and then writes the tag links back.
 * Subclasses provide the config object through pNewConfig and the per-item tool through tool.
 */
package de.mn77.tagterminal.data;

import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.data.util.U_Compliance;
import de.mn77.base.data.util.U_String;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.error.Err_Runtime;
import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.config.TagLinks;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.exception.Err_Xemy;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.task.A_Task;

import java.util.Collection;
import java.util.Map;

public abstract class A_DataStoreManager implements I_DataStoreManager {

	private I_TT_Config	config  = null;
	private TagLinks	tagLinks = null;

	private final String configName;


	public A_DataStoreManager(final String configName) {
		super();
		this.configName = configName;
		// Any failure while reading the config, connecting a store or reading the tag links is
		// rethrown as Err_Xemy with the original message plus a connection note, so no partly
		// built manager is returned.
		try {
			this.connect();
		}
		catch(final Exception e) {
			throw new Err_Xemy(e.getMessage() + " | Data store connection error!");
		}
	}

	@Override
	public void close() {
		// Stores are closed before the tag links are written; a file error from writing is only
		// shown, so close itself does not fail on it.
		for(final I_Store s : this.getDataStoreMap().values())
			s.close();
		try {
			this.tagLinks.write();
		}
		catch(final Err_FileSys e) {
			Err.show(e);
		}
	}

	@Override
	public final IdMap execBoard(final IdMap idMap, final boolean fast) {
		// Opens the board with no context tags. Null when no board is set.
		final A_Task board = this.tool().getBoard(idMap, null, fast);
		return board == null ? null : board.exec();
	}

	@Override
	public I_Table<String> getAllTagLinks() {
		return this.tagLinks.getAll();
	}

	@Override
	public String getBoard() {
		return this.config.getBoard();
	}

	public String getConfigName() {
		return this.configName;
	}

	@Override
	public Map<Integer, I_Store> getDataStoreMap() {
		if(this.config == null)
			new Err_Runtime("Not connected!");
		return this.config.getStoreMap();
	}

	@Override
	public Map<Integer, I_Store> getDataStoreMapFull() {
		if(this.config == null)
			new Err_Runtime("Not connected!");
		return this.config.getStoreMapFull();
	}

	@Override
	public I_Store getDefaultStore() {
		// Returns null instead of asking the config when none exists; otherwise it requests the
		// write store with the flag true, where getWriteStore passes false.
		if(this.config == null) return null;
		return this.config.getWriteStore(true);
	}

	@Override
	public String getEditEditor() {
		return this.config.getEditEditor();
	}

	@Override
	public String getEditEditorX() {
		return this.config.getEditEditorX();
	}

	@Override
	public String getEditFormat() {
		return this.config.getEditFormat();
	}

	@Override
	public boolean getExperimental() {
		return this.config.getExperimental();
	}

	@Override
	public String getPromptPrefix(final String def) {
		// def must not be null because it is the fallback result.
		Err.ifNull(def);

		String str = this.config.getPrefix();
		if(str == null) return def;

		// A null prefix, or one that is blank after trimming and reducing through
		// U_Compliance.toStringBaseASC2, yields def; otherwise the reduced text is returned.
		str = U_Compliance.toStringBaseASC2(str.trim());
		return U_String.isBlank(str) ? def : str;
	}

	@Override
	public String getShowFormat() {
		return this.config.getShowFormat();
	}

	@Override
	public String getShowViewer() {
		return this.config.getShowViewer();
	}

	@Override
	public Collection<String> getTagLinks(final String tag) {
		return this.tagLinks.linkedWith(tag);
	}

	@Override
	public String getTitle(final String def) {
		Err.ifNull(def);
		// Same fallback rule as getPromptPrefix, applied to the configured title.
		String str = this.config.getTitle();
		if(str == null) return def;

		str = U_Compliance.toStringBaseASC2(str.trim());
		return U_String.isBlank(str) ? def : str;
	}

	@Override
	public I_Store getWriteStore() {
		if(this.config == null)
			new Err_Runtime("Not connected!");
		return this.config.getWriteStore(false);
	}

	@Override
	public boolean isSingleStore() {
		// True only for exactly one store in the connected store map; zero or several stores give
		// false.
		if(this.getDataStoreMap().size() == 1) return true;
		return false;
	}

	@Override
	public void linkTags(final String source, final String target) {
		// A file error is passed on, so the link is not reported as done.
		try {
			this.tagLinks.link(source, target);
		}
		catch(final Err_FileSys e) {
			throw new TagTerminalException(e);
		}
	}

	@Override
	public abstract I_TaskTool tool();

	@Override
	public boolean unlinkTags(final String source, final String target) {
		// Unlike linkTags, a file error is only shown and then reported as false, the same value
		// returned when unlink itself returns false.
		try {
			return this.tagLinks.unlink(source, target);
		}
		catch(final Err_FileSys e) {
			Err.show(e);
			return false;
		}
	}

	/**
	 * Called from the constructor through connect, so an override runs before the subclass's own
	 * field initialisers and must not depend on subclass fields.
	 */
	protected abstract I_TT_Config pNewConfig(String configName);

	private void connect() throws Exception {
		if(this.config != null) new Err_Runtime("Allready connected!");
		// The config is read before its store map and link directory are queried below.
		this.config = this.pNewConfig(this.configName);
		this.config.read();

		for(final I_Store ds : this.config.getStoreMap().values())
			ds.connect();

		// Tag links are built from the config's link directory and the configuration name, read
		// here and written back by close.
		this.tagLinks = new TagLinks(this.config.getConfigLinkDir(), this.configName);
		this.tagLinks.read();
	}
}
