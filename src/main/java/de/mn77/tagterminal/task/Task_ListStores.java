/*
 * Prints one table row per store from the full store map, so stores switched off appear too. Each
 * row holds the store ID, type, info text and on/off state, plus a star where the store is the
 * very object returned by getDefaultStore. The table is drawn with '|' between columns, '=' row
 * lines and the shared indent, and the selection is returned unchanged because listing selects
 * nothing.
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
 * Lists every configured store, also those switched off, and marks the one new pages are written
 * to.
 */
public class Task_ListStores extends A_Task {

	public Task_ListStores(final I_DataStoreManager dsm, final IdMap idMap, final String[] input) {
		// Both bounds are zero, so any argument is rejected.
		super(dsm, idMap, input, 0, 0);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final I_Store writeStore = dsm.getDefaultStore();
		final ArrayTable<String> table = new ArrayTable<>(5);
		table.addRow("ID", "Type", "Info", "State", "Write");
		for(final Map.Entry<Integer, I_Store> e : dsm.getDataStoreMapFull().entrySet()) {
			final I_Store store = e.getValue();
			table.addRow("" + e.getKey(), store.getType(), store.getInfo(), store.isEnabled() ? "on" : "off", store == writeStore ? "*" : "");
		}

		final TableStyler styler = new TableStyler();
		styler.colLineStyleDefault('|');
		styler.setIndent(TAG_TERMINAL.INDENT_NUM);
		styler.rowLineStyles("=");
		styler.alignDefault(ALIGN.LEFT);
		styler.alignColumn(4, ALIGN.CENTER);
		Lib_TTOut.printRaw(styler.compute(table));
		return idMap;
	}
}
