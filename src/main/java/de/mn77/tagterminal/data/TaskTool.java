/*
 * Page actions built on the store manager. To edit, a page goes through the edit converter into a
 * temp file and the configured editor, and comes back through iParse, which splits off the title
 * and hands title and text to the converter picked by edit.format. Show and diff turn pages into
 * text the same way. clone, combine, import and new build pages with a null ID, fresh timestamps
 * and zero hits, so a store can add them. The board is a tag search that starts with the
 * configured board tag.
 */
package de.mn77.tagterminal.data;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.group.Group2;
import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.util.U_StringArray;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.cmd.SysCmd;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.tagterminal.config.A_TT_Config;
import de.mn77.tagterminal.convert.FORMAT;
import de.mn77.tagterminal.convert.I_Converter;
import de.mn77.tagterminal.convert.I_FormatEnum;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.Page;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.task.A_Task;
import de.mn77.tagterminal.task.Task_SearchTags;
import de.mn77.tagterminal.util.ItemShow;
import de.mn77.tagterminal.util.Lib_External;
import de.mn77.tagterminal.util.U_Convert;
import de.mn77.tagterminal.util.U_TaskTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Page operations: editing through the configured editor and a temp file, showing through the
 * viewer, export, import, clone, combine, diff and the board.
 */
public class TaskTool implements I_TaskTool<Page> {

	private static final String VERSION = "1.0";

	/**
	 * Supplies the config values (edit and show format, board tag), and is handed on to the
	 * external editor, to rename and to the search task.
	 */
	private final I_DataStoreManager dsm;


	public TaskTool(final I_DataStoreManager dsm) {
		this.dsm = dsm;
	}


	@Override
	public Page clone(final Page item) {
		// created and changed share one instant, the null ID marks the page as new, and hits start
		// again at 0. The source's tags array is passed on as it is.
		final MDateTime now = new MDateTime();
		return new Page(null, item.getTitle(), item.getText(), item.getTags(), now, now, 0, false);
	}

	@Override
	public Page combine(final List<I_ItemData> items) {
		final List<String> texts = new ArrayList<>();
		// The cast expects every item to be a Page; any other I_ItemData throws a
		// ClassCastException here.
		for(final I_ItemData item : items)
			texts.add(((Page)item).getText());
		final MDateTime now = new MDateTime();
		return new Page(null, U_TaskTool.combineTitles(items), U_TaskTool.combineContent(texts), U_TaskTool.combineTags(items), now, now, 0, false);
	}

	@Override
	public String convertForEdit(final Page item) {
		return this.iEditConverter().toEdit(item);
	}

	/**
	 * Runs "diff -u" on both pages in their edit form, or meld with gui set.
	 */
	@Override
	public void diff(final Page itemA, final Page itemB, final boolean gui) {
		try {
			// Both pages go through the edit converter, so the diff compares title, blank line and
			// text, and never tags or metadata.
			final File fileA = this.iTempFile(this.convertForEdit(itemA));
			final File fileB = this.iTempFile(this.convertForEdit(itemB));
			// The two absolute paths are the arguments; gui picks meld instead of "diff -u".
			SysCmd.exec(true, true, gui ? "meld" : "diff -u", new String[] { fileA.getAbsolutePath(), fileB.getAbsolutePath() });
			fileA.delete();
			fileB.delete();
		}
		catch(final Exception e) {
			// Any failure, including creating a temp file, is rethrown as a TagTerminalException.
			throw new TagTerminalException(e);
		}
	}

	/**
	 * An emptied text gives DELETED, the same title and text give SAME.
	 */
	@Override
	public Group2<EDIT_RESULT, Page> edit(final Page item, final boolean gui) {
		final String edited = this.iEdit(this.convertForEdit(item), gui);
		// Keeps the original ID, created time and hits, and iParse sets changed to now. isNew is
		// false, so the converter keeps the ID. The parsed page has null tags and is not in the
		// trash, because PageConverter passes those values.
		final Page page = this.iParse(item.getID(), edited, item.getCreated(), item.getHits(), false);
		// On DELETED the unchanged item is returned, so the caller still has its ID.
		if(page == null) return new Group2<>(EDIT_RESULT.DELETED, item);
		// Only title and text are compared. A title changed only by spaces around it counts as
		// SAME, because iParse trims the title.
		if(page.getTitle().equals(item.getTitle()) && page.getText().equals(item.getText())) return new Group2<>(EDIT_RESULT.SAME, item);
		return new Group2<>(EDIT_RESULT.CHANGED, page);
	}

	@Override
	public void export(final MDir target, final Page item) {
		U_TaskTool.exportToTxtFile(target, item, this.convertForEdit(item));
	}

	/**
	 * The board lists the pages with the tag general.board and the context tags. Null when no board
	 * is set.
	 */
	@Override
	public A_Task getBoard(final IdMap idMap, final String[] context, final boolean fast) {
		final String board = this.dsm.getBoard();
		if(board == null) return null;
		String[] input = { "board", board };
		if(context != null) input = U_StringArray.concat(input, U_StringArray.cutFrom(context, 1));
		return new Task_SearchTags(this.dsm, idMap, input, fast);
	}

	@Override
	public String getFilePrefix() {
		return A_TT_Config.DIRNAME_TT + "_";
	}

	@Override
	public Object getVersion() {
		return TaskTool.VERSION;
	}

	@Override
	public Page importItem(final File file) {
		final Page page;
		try {
			// An imported page gets now as its created time and 0 hits. isNew is true, so the
			// converter gives it no ID.
			page = this.iParse(null, U_TextFile.read(file), new MDateTime(), 0, true);
		}
		catch(final Err_FileSys e) {
			throw new TagTerminalException(e);
		}
		// A file of blank lines makes iParse return null, and that is reported as an error instead
		// of adding an empty page.
		if(page == null) throw new TagTerminalException("Nothing to import: " + file);
		return page;
	}

	/**
	 * Null when the editor leaves the template empty.
	 */
	@Override
	public Page newItem(final boolean gui) {
		// PageConverter's template is the empty string, so unless the user types something, iParse
		// returns null and no page is made.
		final String edited = this.iEdit(this.iEditConverter().getTemplate(), gui);
		return this.iParse(null, edited, new MDateTime(), 0, true);
	}

	@Override
	public Group2<EDIT_RESULT, I_ItemData> rename(final Page item, final boolean gui) {
		return U_TaskTool.rename(item, gui, this.getFilePrefix(), this.dsm);
	}

	@Override
	public void show(final Page item, final String viewer) {
		// The show converter is looked up from show.format in the same way iEditConverter looks up
		// edit.format.
		final I_Converter<Page> converter = I_FormatEnum.implGetConverter(FORMAT.values(), FORMAT.PAGE, this.dsm.getShowFormat());
		new ItemShow(this).show(viewer, converter.toShow(item));
	}


	/**
	 * Opens the text in the configured editor and returns it as saved.
	 */
	private String iEdit(final String text, final boolean gui) {
		try {
			// The temp file's name starts with getFilePrefix and ends in ".txt".
			final File tmpFile = this.iTempFile(text);
			Lib_External.editFile(this.dsm, tmpFile.getAbsolutePath(), gui);
			// The file is read back once editFile returns, so the result is whatever the editor
			// had saved by then.
			final String result = U_TextFile.read(tmpFile);
			tmpFile.delete();
			return result;
		}
		catch(final Exception e) {
			throw new TagTerminalException(e);
		}
	}

	private I_Converter<Page> iEditConverter() {
		return I_FormatEnum.implGetConverter(FORMAT.values(), FORMAT.PAGE, this.dsm.getEditFormat());
	}

	/**
	 * Reads the edit form: the first line that is not blank is the title, the rest the text. Null
	 * for a blank text.
	 */
	private Page iParse(final ItemID id, final String edited, final I_DateTime created, final int hits, final boolean isNew) {
		// For example "Shopping\n\nMilk\nEggs" gives the title "Shopping" and the text
		// "Milk\nEggs"; input of blank lines only gives null.
		final I_List<String> lines = ConvertString.toLines(edited);
		U_Convert.removeEmptyLines(lines);
		if(lines.size() == 0) return null;
		// Only the title is trimmed; the text lines keep their spaces.
		final String title = lines.get(0).trim();
		lines.removeIndex(0);
		// Removes the blank line that the edit form puts between title and text.
		U_Convert.removeEmptyLines(lines);
		// changed is always now, while created comes from the caller.
		return this.iEditConverter().toParse(id, title, String.join("\n", lines), created, new MDateTime(), hits, isNew);
	}

	private File iTempFile(final String text) throws Exception {
		final File tmpFile = File.createTempFile(this.getFilePrefix(), ".txt");
		U_TextFile.set(tmpFile, text);
		return tmpFile;
	}

}
