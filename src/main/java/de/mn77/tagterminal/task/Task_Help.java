/*
 * Fills a table from COMMANDS and prints it through TableStyler with the terminal's indent. The
 * short help keeps only the names and arguments columns, while the manual keeps all three and then
 * adds the viewer, editor and format names taken from ItemShow, Lib_External and FORMAT, so those
 * lists come from code rather than from fixed text. It returns a new key map built from the
 * current one.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.tablestyle.TableStyler;
import de.mn77.tagterminal.TAG_TERMINAL;
import de.mn77.tagterminal.convert.FORMAT;
import de.mn77.tagterminal.convert.I_FormatEnum;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.ItemShow;
import de.mn77.tagterminal.util.Lib_External;
import de.mn77.tagterminal.util.Lib_TTOut;

/**
 * Short help: every command with its aliases and arguments. Manual: the same with a description of
 * each, plus the viewers, editors and formats that the config takes.
 */
public class Task_Help extends A_Task {

	/**
	 * Each row is names, arguments and description. The manual adds whole rows to a three-column
	 * table, so every row needs exactly three cells. This class only prints these rows.
	 */
	private static final String[][] COMMANDS = {
		{ "ID", "", "Show a page by its short (12) or absolute (1#5) ID" },
		{ "h, help", "", "Short help" },
		{ "man, manual", "", "This manual" },
		{ "q, quit, exit", "", "Leave" },
		{ "n, new / N, New", "[TAG...]", "New page in the editor / GUI editor" },
		{ "e, edit / E, Edit", "ID", "Edit a page in the editor / GUI editor" },
		{ "rename / Rename", "ID", "Rename a page in the editor / GUI editor" },
		{ "show", "ID", "Show a page in the viewer" },
		{ "o, open", "ID", "Open a page" },
		{ "d, del", "ID...", "Move pages to the trash" },
		{ "u, undel", "ID...", "Restore pages from the trash" },
		{ "x, trash", "[STORE]", "List the pages in the trash" },
		{ "X, clean", "[STORE]", "Empty the trash" },
		{ "s, search / S, Search", "WORD...", "Search titles and texts / most hits first" },
		{ "f, find / F, Find", "WORD...", "Search titles / most hits first" },
		{ "/WORD", "", "Quick search" },
		{ "t, tag / T, Tag", "TAG...", "List the pages with all tags / without their tags" },
		{ "c, class", "[ID...] TAG...", "Add tags (-TAG removes one)" },
		{ "C, Class", "[ID...] TAG...", "Remove tags (+TAG adds one)" },
		{ "a, all", "[STORE]", "List all pages" },
		{ "?, k, keys", "", "List the current keys" },
		{ "m, map", "", "Show the current keys with their IDs" },
		{ "-", "", "Forget the current keys" },
		{ "l, link", "TAG TAG", "Link a tag to another one" },
		{ "L, unlink", "TAG TAG", "Remove a tag link" },
		{ "links", "[TAG]", "List the tag links" },
		{ "merge", "OLD NEW", "Replace a tag with another one" },
		{ "combine", "ID ID...", "Combine pages to a new one" },
		{ "clone", "ID", "Copy a page to the write store" },
		{ "cp, copy", "ID|STORE|TAG... STORE", "Copy pages to another store" },
		{ "mv, move", "ID|STORE|TAG... STORE", "Move pages to another store" },
		{ "import", "FILE...", "Import text files as pages" },
		{ "export", "ID|STORE|TAG... [DIR]", "Export pages to text files" },
		{ "use, context", "[TAG...]", "Set the context tags" },
		{ "b, board / B, Board", "", "Show the board / without tags" },
		{ "v, version", "", "Show the version" },
		{ "ls, list", "", "List all tags" },
		{ "last / newest", "[STORE] [N]", "Last changed / newest pages" },
		{ "top", "[STORE] [N]", "Pages with most hits" },
		{ "biggest / smallest", "[STORE] [N]", "Biggest / smallest pages" },
		{ "stores", "", "List the stores" },
		{ "status", "", "Number of pages, trashed pages and tags per store" },
		{ "on / off", "STORE", "Switch a store on / off" },
		{ "tree", "[STORE]", "Show the tag tree" },
		{ "diff / Diff", "ID ID", "Compare two pages / in a GUI" },
		{ "describe", "ID", "Describe a page" },
		{ "info, meta", "ID", "Show the metadata of a page" },
		{ "id, title, tags", "ID", "Show one field of a page" },
		{ "created, changed, hits", "ID", "Show one field of a page" },
	};

	/**
	 * Chooses the two-column short help over the three-column manual.
	 */
	private final boolean isShort;


	public Task_Help(final I_DataStoreManager dsm, final IdMap idMap, final String[] input, final boolean isShort) {
		// Takes any number of arguments and uses none of them.
		super(dsm, idMap, input, 0, null);
		this.isShort = isShort;
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		// The column count has to match the cells per row: the short help adds only the first two
		// cells of each command.
		final ArrayTable<String> table = new ArrayTable<>(this.isShort ? 2 : 3);
		for(final String[] command : Task_Help.COMMANDS)
			if(this.isShort) table.addRow(command[0], command[1]);
			else table.addRow(command);

		final TableStyler styler = new TableStyler();
		// Columns are separated by spaces instead of drawn lines.
		styler.colLineStyleDefault(' ');
		styler.setIndent(TAG_TERMINAL.INDENT_NUM);
		Lib_TTOut.printRaw(styler.compute(table));

		if(!this.isShort) {
			// An empty line between the table and the lists of names.
			Lib_TTOut.print();
			Lib_TTOut.print("Viewers (show.viewer): " + ItemShow.viewersToList(", "));
			Lib_TTOut.print("Editors (edit.editor): " + ConvertArray.toString(", ", Lib_External.EDITORS));
			Lib_TTOut.print("GUI editors (edit.xeditor): " + ConvertArray.toString(", ", Lib_External.XEDITORS));
			Lib_TTOut.print("Formats (edit.format, show.format): " + I_FormatEnum.implToList(FORMAT.values(), ", "));
		}
		return new IdMap(idMap);
	}
}
