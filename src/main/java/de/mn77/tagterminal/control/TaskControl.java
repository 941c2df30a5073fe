/*
 * Routes one command line, already split into words, to the matching task and keeps the IdMap that
 * task returns, so the next command can refer to the previous result. exec is the entry point: it
 * calls runTask, stores the result and turns task errors into printed messages, while a database
 * error ends the process. runTask first handles empty input, bare numeric IDs, "/" quick searches
 * and letter-plus-number shorthands, then switches on the command word. An optional I_TaskControl
 * gets first say on the default task, open, empty input and every command, and a null answer from
 * it falls back to the built-in behaviour. Context tags are appended to tag searches and board
 * commands and handed to new entries.
 */
package de.mn77.tagterminal.control;

import de.mn77.base.data.util.U_Array;
import de.mn77.base.data.util.U_StringArray;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_DataBase;
import de.mn77.base.sys.MOut;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.task.A_Task;
import de.mn77.tagterminal.task.META_TYPE;
import de.mn77.tagterminal.task.Task_All;
import de.mn77.tagterminal.task.Task_Classify;
import de.mn77.tagterminal.task.Task_Clean;
import de.mn77.tagterminal.task.Task_Clone;
import de.mn77.tagterminal.task.Task_Combine;
import de.mn77.tagterminal.task.Task_Context;
import de.mn77.tagterminal.task.Task_CopyMove;
import de.mn77.tagterminal.task.Task_Delete;
import de.mn77.tagterminal.task.Task_Describe;
import de.mn77.tagterminal.task.Task_Diff;
import de.mn77.tagterminal.task.Task_Edit;
import de.mn77.tagterminal.task.Task_Export;
import de.mn77.tagterminal.task.Task_Help;
import de.mn77.tagterminal.task.Task_Import;
import de.mn77.tagterminal.task.Task_Keys;
import de.mn77.tagterminal.task.Task_Link;
import de.mn77.tagterminal.task.Task_ListLast;
import de.mn77.tagterminal.task.Task_ListLinks;
import de.mn77.tagterminal.task.Task_ListNewest;
import de.mn77.tagterminal.task.Task_ListSize;
import de.mn77.tagterminal.task.Task_ListStores;
import de.mn77.tagterminal.task.Task_ListTags;
import de.mn77.tagterminal.task.Task_ListTop;
import de.mn77.tagterminal.task.Task_ListTrash;
import de.mn77.tagterminal.task.Task_Mapping;
import de.mn77.tagterminal.task.Task_Merge;
import de.mn77.tagterminal.task.Task_MetaInfo;
import de.mn77.tagterminal.task.Task_New;
import de.mn77.tagterminal.task.Task_OnOff;
import de.mn77.tagterminal.task.Task_Rename;
import de.mn77.tagterminal.task.Task_Search;
import de.mn77.tagterminal.task.Task_SearchTags;
import de.mn77.tagterminal.task.Task_Show;
import de.mn77.tagterminal.task.Task_Size;
import de.mn77.tagterminal.task.Task_Tree;
import de.mn77.tagterminal.task.Task_UnDelete;
import de.mn77.tagterminal.task.Task_Unlink;
import de.mn77.tagterminal.task.Task_Unmap;
import de.mn77.tagterminal.task.Task_Version;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

public class TaskControl {

	/**
	 * Null when built with the no-argument constructor; every use checks for null, and a null
	 * result from any of its methods means "use the built-in behaviour".
	 */
	private final I_TaskControl override;
	/**
	 * Result of the last successful command, passed into every task so IDs can be resolved against
	 * it; replaced only when runTask returns without throwing.
	 */
	private IdMap               idMap       = new IdMap();
	/**
	 * Starts empty and cannot be set to null through setContextTags; read by addContext, Task_New
	 * and the override's runTask.
	 */
	private String[]            contextTags = new String[0];


	public TaskControl() {
		this.override = null;
	}

	public TaskControl(final I_TaskControl tc) {
		this.override = tc;
	}

	// ---------------------------------------------------------------------------

	public void exec(final I_DataStoreManager dsm, final String[] args) {
		// The assignment happens only if runTask returns, so a failing command leaves the previous
		// map and selection in place for the next command.
		try {
			this.idMap = this.runTask(dsm, args);
			Err.ifNull(this.idMap);
			this.idMap.setSingleLastID();
		}
		catch(final TagTerminalException se) {
			// Only the message reaches the user; the underlying cause is printed only in debug
			// mode.
			Lib_TTOut.print(se.getMessage());
			if(se.getCause() != null && MOut.isModeDebug()) MOut.error(se.getCause());
		}
		catch(final Err_DataBase edb) {
			// A database error is the one case that ends the JVM, with exit status 1; every other
			// exception is shown and exec returns normally.
			Err.show(edb);
			MOut.error("Database connection error.\nApplication will be terminated! Sorry!");
			System.exit(1);
		}
		catch(final Exception e) {
			Err.show(e);
		}
	}

	public String[] getContextTags() {
		return this.contextTags;
	}

	public IdMap getIDMap() {
		return this.idMap;
	}

	// ---------------------------------------------------------------------------

	public void setContextTags(final String[] tags) {
		// A null array is rejected here; an empty array switches context off, because addContext
		// then returns its input unchanged.
		Err.ifNull(tags);
		this.contextTags = tags;
	}

	// ---------------------------------------------------------------------------

	private String[] addContext(final String[] args) {
		// Context tags are appended after the user's words, e.g. {"t","work"} with context
		// {"home"} becomes {"t","work","home"}.
		return this.contextTags == null || this.contextTags.length == 0 ? args : U_StringArray.concat(args, this.contextTags);
	}

	/**
	 * Splits a leading single-letter command from a directly following number, e.g. "e12" -> "e", "12"
	 */
	private String[] iSplitSingle(final I_DataStoreManager dsm, final String[] args) {
		// An empty or one-character first word has nothing to split.
		if(args.length < 1 || args[0].length() <= 1) return args;

		boolean hit = false;
		final char first = args[0].charAt(0);
		final char second = args[0].charAt(1);
		// Only an ASCII letter followed by an ASCII digit counts, and only the second character is
		// checked, so "e1x" is also split into "e" and "1x".
		if((first >= 'a' && first <= 'z' || first >= 'A' && first <= 'Z') && second >= '0' && second <= '9')
			hit = true;
		if(!hit) return args;

		final String command = "" + first;
		// The caller's array is changed in place before the command is put in front, e.g.
		// {"e12","foo"} becomes {"e","12","foo"}.
		args[0] = args[0].substring(1);
		return U_Array.begin(String.class, args, command);
	}

	private IdMap iTaskDefault(final I_DataStoreManager dsm, final String[] args) {
		TASK_DEFAULT which = null;
		if(this.override != null) which = this.override.defaultTask();
		// Without an override, or when it has no preference, a bare ID is shown.
		if(which == null) which = TASK_DEFAULT.SHOW;

		switch(which){
			case OPEN:
				return this.iTaskOpen(dsm, args);
			case SHOW:
				return this.iTaskShow(dsm, args);
			default:
				// Reached only for a TASK_DEFAULT constant other than OPEN and SHOW.
				throw Err.impossible(which);
		}
	}

	private IdMap iTaskOpen(final I_DataStoreManager dsm, final String[] args) {
		IdMap result = null;
		// The override receives the current map; a null result falls back to showing the entry.
		if(this.override != null) result = this.override.runOpen(dsm, this.idMap, args);
		if(result == null) result = this.iTaskShow(dsm, args);
		return result;
	}

	private IdMap iTaskShow(final I_DataStoreManager dsm, final String[] args) {
		return new Task_Show(dsm, this.idMap, args).exec();
	}

	// ---------------------------------------------------------------------------

	private IdMap runTask(final I_DataStoreManager dsm, String[] args) {
		if(Lib_Task.emptyInput(args)) {
			// With a selection, an empty prompt reruns the default task on the last ID, using the
			// same null command slot as a bare numeric prompt.
			if(this.idMap.hasSelection()) return this.iTaskDefault(dsm, new String[] {null, this.idMap.computeLastID()});
			// Content without a selection lists the keys; with no content the override, then the
			// data store's board, then help are tried in that order.
			if(this.idMap.hasContent()) return new Task_Keys(dsm, this.idMap, null).exec();

			IdMap result = null;
			if(this.override != null) result = this.override.runEmpty(dsm, this.idMap);
			if(result == null) result = dsm.execBoard(this.idMap, false);
			return result != null ? result : new Task_Help(dsm, this.idMap, null, true).exec();
		}

		// matches() needs the whole word to fit, so only words made of digits and '#' count, such
		// as "12" or "#3".
		if(args[0].matches("[0-9#]+$")) {
			if(args.length == 1) {
				// A single ID is passed to the default task, with an empty command slot
				args = new String[] {null, args[0]};
				return this.iTaskDefault(dsm, args);
			}

			// A number followed by more words is refused with a hint that swaps the first two,
			// e.g. "12 e" suggests "e 12"; the empty map returned then replaces the current one in
			// exec.
			Lib_TTOut.print("Invalid prompt! Maybe you mean: \"" + args[1] + " " + args[0] + "\"");
			return new IdMap();
		}

		if(args[0].startsWith("/")) {
			// Quick search
			if(args[0].length() == 1)
				args = U_StringArray.cutFrom(args, 1);
			else
				args[0] = args[0].substring(1).trim();
			args = U_StringArray.insertLeft(args, "s");
			return new Task_Search(dsm, this.idMap, args, false, false).exec();
		}

		// Runs after the numeric and slash checks, so "e12" reaches the switch as command "e" with
		// argument "12".
		args = this.iSplitSingle(dsm, args);

		if(this.override != null) {
			// The override sees the split command and the context tags, and any non-null result
			// replaces the built-in command of the same name.
			final IdMap result = this.override.runTask(args[0], dsm, this.idMap, args, this.contextTags);
			if(result != null) return result;
		}

		A_Task board;
		// Matching is case-sensitive; several upper-case forms select the variant whose boolean
		// flag is true.
		switch(args[0]) {

			case "h":
			case "help":
				return new Task_Help(dsm, this.idMap, args, true).exec();
			case "man":
			case "manual":
				return new Task_Help(dsm, this.idMap, args, false).exec();

			case "-":
				return new Task_Unmap(dsm, this.idMap, args).exec();
			case "m":
			case "map":
				return new Task_Mapping(dsm, this.idMap, args).exec();
			case "link":
			case "l":
				return new Task_Link(dsm, this.idMap, args).exec();
			case "unlink":
			case "L":
				return new Task_Unlink(dsm, this.idMap, args).exec();

			case "copy":
			case "cp":
				return new Task_CopyMove(dsm, this.idMap, args, false).exec();
			case "move":
			case "mv":
				return new Task_CopyMove(dsm, this.idMap, args, true).exec();

			case "merge":
				return new Task_Merge(dsm, this.idMap, args).exec();
			case "combine":
				return new Task_Combine(dsm, this.idMap, args).exec();

			case "import":
				return new Task_Import(dsm, this.idMap, args).exec();

			case "N":
			case "New":
				return new Task_New(dsm, args, true, this.contextTags).exec();
			case "n":
			case "new":
				return new Task_New(dsm, args, false, this.contextTags).exec();

			case "d":
			case "del":
				return new Task_Delete(dsm, this.idMap, args).exec();
			case "u":
			case "undel":
				return new Task_UnDelete(dsm, this.idMap, args).exec();

			case "E":
			case "Edit":
				return new Task_Edit(dsm, this.idMap, args, true).exec();
			case "e":
			case "edit":
				return new Task_Edit(dsm, this.idMap, args, false).exec();

			case "F":
			case "Find":
				return new Task_Search(dsm, this.idMap, args, true, true).exec();
			case "f":
			case "find":
				return new Task_Search(dsm, this.idMap, args, false, true).exec();
			case "S":
			case "Search":
				return new Task_Search(dsm, this.idMap, args, true, false).exec();
			case "s":
			case "search":
				return new Task_Search(dsm, this.idMap, args, false, false).exec();

			case "?":
			case "k":
			case "keys":
				return new Task_Keys(dsm, this.idMap, args).exec();
			case "C":
			case "Class":
				return new Task_Classify(dsm, this.idMap, args, true).exec();
			case "c":
			case "class":
				return new Task_Classify(dsm, this.idMap, args, false).exec();

			case "a":
			case "all":
				return new Task_All(dsm, args).exec();
			case "X":
			case "clean":
				return new Task_Clean(dsm, args).exec();

			case "T":
			case "Tag":
				// -> Search[tag]
				args = this.addContext(args);
				return new Task_SearchTags(dsm, this.idMap, args, true).exec();
			case "t":
			case "tag":
				// -> Search[tag]
				args = this.addContext(args);
				return new Task_SearchTags(dsm, this.idMap, args, false).exec();

			case "use":
			case "context":
				// The task receives this controller so it can read and change the context tags.
				return new Task_Context(dsm, this.idMap, args, this).exec();

			case "Board":
			case "B":
				// -> Board+
				args = this.addContext(args);
				// When no board is returned, the current map is returned unchanged and the
				// selection survives.
				board = dsm.tool().getBoard(this.idMap, args, true);
				return board == null ? this.idMap : board.exec();
			case "board":
			case "b":
				// -> Board
				args = this.addContext(args);
				board = dsm.tool().getBoard(this.idMap, args, false);
				return board == null ? this.idMap : board.exec();

			case "v":
			case "version":
				return new Task_Version(dsm, this.idMap, args).exec();
			case "trash":
			case "x":
				return new Task_ListTrash(dsm, args).exec();
			case "ls":
			case "list":
				return new Task_ListTags(dsm, this.idMap, args).exec();
			case "last":
				return new Task_ListLast(dsm, this.idMap, args).exec();
			case "top":
				return new Task_ListTop(dsm, this.idMap, args).exec();
			case "newest":
				return new Task_ListNewest(dsm, this.idMap, args).exec();
			case "biggest":
				return new Task_ListSize(dsm, this.idMap, args, false).exec();
			case "smallest":
				return new Task_ListSize(dsm, this.idMap, args, true).exec();
			case "stores":
				return new Task_ListStores(dsm, this.idMap, args).exec();
			case "status":
				return new Task_Size(dsm, this.idMap, args).exec();
			case "tree":
				return new Task_Tree(dsm, this.idMap, args).exec();

			case "links":
				return new Task_ListLinks(dsm, this.idMap, args).exec();
			case "clone":
				return new Task_Clone(dsm, this.idMap, args).exec();

			case "show":
				return this.iTaskShow(dsm, args);
			case "o":
			case "open":
				return this.iTaskOpen(dsm, args);

			case "export":
				return new Task_Export(dsm, this.idMap, args).exec();
			case "diff":
				return new Task_Diff(dsm, this.idMap, args, false).exec();
			case "Diff":
				return new Task_Diff(dsm, this.idMap, args, true).exec();
			case "on":
				return new Task_OnOff(dsm, args, true).exec();
			case "off":
				return new Task_OnOff(dsm, args, false).exec();

			case "describe":
				return new Task_Describe(dsm, this.idMap, args).exec();
			case "info":
			case "meta":
				return new Task_MetaInfo(dsm, this.idMap, args, null).exec();
			case "id":
				return new Task_MetaInfo(dsm, this.idMap, args, META_TYPE.ID).exec();
			case "created":
				return new Task_MetaInfo(dsm, this.idMap, args, META_TYPE.CREATED).exec();
			case "changed":
				return new Task_MetaInfo(dsm, this.idMap, args, META_TYPE.CHANGED).exec();
			case "hits":
				return new Task_MetaInfo(dsm, this.idMap, args, META_TYPE.HITS).exec();
			case "tags":
				return new Task_MetaInfo(dsm, this.idMap, args, META_TYPE.TAGS).exec();
			case "title":
				return new Task_MetaInfo(dsm, this.idMap, args, META_TYPE.TITLE).exec();
			case "Rename":
				return new Task_Rename(dsm, this.idMap, args, true).exec();
			case "rename":
				return new Task_Rename(dsm, this.idMap, args, false).exec();
		}
		// An unknown command word ends in help without arguments, the same last resort as an empty
		// prompt.
		return new Task_Help(dsm, this.idMap, null, true).exec();
	}

}
