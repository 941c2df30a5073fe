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
 * Per-item operations for one item type. The task flag is passed to board, edit, diff and rename.
 */
public interface I_TaskTool<TI extends I_ItemData> {

	default void	showSearchResult(final IdMap map) {
		Lib_TTOut.showSearchResult(map);
	}

	TI clone(TI item);

	TI combine(List<I_ItemData> items);

	String								convertForEdit(TI item);
	void								diff(final TI itemA, final TI itemB, final boolean task);
	Group2<EDIT_RESULT, TI>				edit(TI item, final boolean task);
	void								export(MDir target, final TI item);
	A_Task								getBoard(IdMap lastId, String[] context, boolean task);
	String								getFilePrefix();
	Object 								getVersion();
	TI									importItem(File file);
	TI									newItem(boolean task);
	/**
	 * Asks for tags on the console and returns the entered line, "" by default. The ID is unused
	 * here.
	 */
	default String 						newItemUserQuestions(final ItemID id) {
		Lib_TTOut.print("Which tags to use for the new page?");
		Lib_TTOut.echoIndent();
		return MInput.readStringDefault("");
	}
	Group2<EDIT_RESULT, I_ItemData>		rename(TI item, final boolean task);
	void								show(TI item, String viewer);
}
