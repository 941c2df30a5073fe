/*
 * Contract tasks use to reach the connected stores, the configured editor, viewer, formats, title
 * and prompt prefix, the tag links, and the per-item tool.
 */
package de.mn77.tagterminal.data;

import de.mn77.base.data.struct.table.I_Table;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.store.I_Store;

import java.util.Collection;
import java.util.Map;

public interface I_DataStoreManager {

	void						close();
	/**
	 * Runs the board task built by the tool and returns its resulting ID map; A_DataStoreManager
	 * returns null when no board task exists.
	 */
	IdMap						execBoard(IdMap idMap, boolean fast);
	I_Table<String>				getAllTagLinks();
	String						getBoard();
	/**
	 * Stores are keyed by store ID, the digit that IdMap reads from the first character of an item
	 * ID.
	 */
	Map<Integer, I_Store>		getDataStoreMap();
	Map<Integer, I_Store>		getDataStoreMapFull();
	I_Store						getDefaultStore();
	String						getEditEditor();
	String						getEditEditorX();
	String						getEditFormat();
	boolean						getExperimental();
	String						getPromptPrefix(String def);
	String						getShowFormat();
	String						getShowViewer();
	Collection<String>			getTagLinks(String tag);

	/**
	 * Get the name of the overall datase, e.g. showed as board header.
	 */
	String		getTitle(String def);
	I_Store		getWriteStore();
	boolean		isSingleStore();
	void		linkTags(String source, String target);
	I_TaskTool<I_ItemData>	tool();
	boolean		unlinkTags(String source, String target);
}
