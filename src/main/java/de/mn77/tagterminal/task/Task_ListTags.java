/*
 * Counts tag uses across every store that supports tags, adding the counts when a tag appears in
 * several stores. For example, 3 uses in one store and 2 in another print as 5. Each tag's links
 * are joined into one text cell. The rows are sorted, a header row is placed on top, and the
 * styled table is printed. The incoming id map is returned unchanged.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.constant.ALIGN;
import de.mn77.base.data.struct.SimpleMap;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.tablestyle.TableStyler;
import de.mn77.tagterminal.TAG_TERMINAL;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.util.Collection;
import java.util.Map;

/**
 * List tags
 *
 * API: TAGS, #
 */
public class Task_ListTags extends A_Task {

	public Task_ListTags(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
		super(dsm, map, input, 0, 0);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		// Collect
		final Map<String, Integer> sum = new SimpleMap<>();
		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
			if(store.getValue().canTags()) {
				// getTagStats maps each tag to its use count within this store. Stores without tag
				// support are skipped before it is called.
				for(final Map.Entry<String, Integer> e : store.getValue().tags().getTagStats().entrySet()) {
					final String key = e.getKey();
					// For a tag already seen, the count is added to the running total; otherwise
					// the first count is stored.
					if(sum.containsKey(key)) sum.put(key, sum.get(key).intValue() + e.getValue().intValue());
					else sum.put(key, e.getValue());
				}
			}
		}

		// Add linked
		final ArrayTable<String> table = new ArrayTable<>(3);
		for(final Map.Entry<String, Integer> e : sum.entrySet()) {
			String linked = "";
			final Collection<String> l = dsm.getTagLinks(e.getKey());
			// Links are joined with ", ", with no comma before the first one. For example, links a
			// and b give "a, b". A tag without links gets an empty cell.
			if(l.size() > 0) {
				final StringBuilder sb = new StringBuilder();
				boolean comma = false;
				for(final String s : l) {
					if(comma) sb.append(", ");
					sb.append(s);
					comma = true;
				}
				linked = sb.toString();
			}

			table.addRow(e.getKey(), "" + e.getValue(), linked);
		}
		// Sorting happens before the header is inserted at row 0, so the header stays on top and
		// is never sorted among the data rows.
		table.sort(1);
		table.insertRow(0, "Tag", "Uses", "Linked");

		final TableStyler styler = new TableStyler();
		styler.colLineStyleDefault('!');
		styler.setIndent(TAG_TERMINAL.INDENT_NUM);
		styler.rowLineStyles("=");
		styler.alignDefault(ALIGN.LEFT);
		// Column 1 is the uses count, right-aligned so the digits line up.
		styler.alignColumn(1, ALIGN.RIGHT);
		Lib_TTOut.printRaw(styler.compute(table));

		return idMap;
	}

}
