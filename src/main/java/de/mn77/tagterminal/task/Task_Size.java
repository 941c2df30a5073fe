/*
 * Builds a four-column table with one row per store from getDataStoreMap, holding its live pages,
 * its trashed pages and its number of tags. The table is printed right aligned with '|' column
 * lines and '=' row lines, and the selection map is returned unchanged.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.constant.ALIGN;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.tablestyle.TableStyler;
import de.mn77.tagterminal.TAG_TERMINAL;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.util.Map;

/**
 * Shows per enabled store how many pages it holds, how many of them are in the trash, and how many
 * tags it uses.
 */
public class Task_Size extends A_Task {

	public Task_Size(final I_DataStoreManager dsm, final IdMap idMap, final String[] input) {
		super(dsm, idMap, input, 0, 0);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final ArrayTable<String> table = new ArrayTable<>(4);
		table.addRow("Store", "Pages", "Trash", "Tags");
		for(final Map.Entry<Integer, I_Store> e : dsm.getDataStoreMap().entrySet()) {
			final I_Store store = e.getValue();
			final int pages = store.items().getSize(true);
			// The trash count is the difference of the two sizes: a store with 5 pages of which 2
			// are trashed gives getSize(true) = 3, and 5 - 3 = 2.
			final int trash = store.items().getSize(false) - pages;
			// Stores without tag support show '-', and tags() is never called on them.
			final String tags = store.canTags() ? "" + store.tags().getAllTags().size() : "-";
			table.addRow("" + e.getKey(), "" + pages, "" + trash, tags);
		}

		final TableStyler styler = new TableStyler();
		styler.colLineStyleDefault('|');
		styler.setIndent(TAG_TERMINAL.INDENT_NUM);
		styler.rowLineStyles("=");
		styler.alignDefault(ALIGN.RIGHT);
		Lib_TTOut.printRaw(styler.compute(table));
		return idMap;
	}
}
