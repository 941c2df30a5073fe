/*
 * Per-type item tool: converts, edits, renames, shows, diffs, exports, imports, clones and
 * combines items, builds the board task and asks the user for the tags of a new item. The default
 * methods print through Lib_TTOut and read input through MInput.
 */
package de.mn77.tagterminal.data;

import de.mn77.base.data.group.Group2;
import de.mn77.base.sys.MInput;
import de.mn77.base.sys.file.MDir;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.task.A_Task;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.io.File;
import java.util.List;

/**
 * Per-item operations for one item type. The capital letter commands set the gui flag of edit, diff,
 * new and rename, and the fast flag of the board.
 */
public interface I_TaskTool<TI extends I_ItemData> {

	/**
	 * Prints the map through Lib_TTOut; an implementation can override this default.
	 */
	default void	showSearchResult(final IdMap map) {
		Lib_TTOut.showSearchResult(map);
	}

	TI clone(TI item);

	TI combine(List<I_ItemData> items);

	String								convertForEdit(TI item);
	void								diff(final TI itemA, final TI itemB, final boolean gui);
	/**
	 * Returns the edit outcome paired with the resulting item.
	 */
	Group2<EDIT_RESULT, TI>				edit(TI item, final boolean gui);
	void								export(MDir target, final TI item);
	/**
	 * context may be null, as A_DataStoreManager.execBoard passes null.
	 */
	A_Task								getBoard(IdMap idMap, String[] context, boolean fast);
	String								getFilePrefix();
	Object 								getVersion();
	TI									importItem(File file);
	TI									newItem(boolean gui);
	/**
	 * Prints the question, indents the echo and reads one line, with an empty string as the
	 * default answer.
	 */
	default String 						newItemUserQuestions(final ItemID id) {
		Lib_TTOut.print("Which tags to use for the new page?");
		Lib_TTOut.echoIndent();
		return MInput.readStringDefault("");
	}
	/**
	 * Unlike edit, the result pairs the outcome with an I_ItemData rather than TI.
	 */
	Group2<EDIT_RESULT, I_ItemData>		rename(TI item, final boolean gui);
	void								show(TI item, String viewer);
}
