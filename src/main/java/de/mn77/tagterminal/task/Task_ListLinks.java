/*
 * Prints tag links as a three-column table of tag, arrow and linked tag. Without an argument it
 * prints every link known to the data store manager. With one argument it prints only that tag's
 * links. The incoming id map is returned as it is, so the context does not change.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.constant.ALIGN;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.data.tablestyle.TableStyler;
import de.mn77.tagterminal.TAG_TERMINAL;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.util.Collection;

/**
 * List the tag links of one tag or of all tags.
 *
 * API: --links TAG
 */
public class Task_ListLinks extends A_Task {

	public Task_ListLinks(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
		super(dsm, map, input, 0, 1);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final I_Table<String> table = new ArrayTable<>(3);
		// A null args array is handled the same as an empty one.
		if(args == null || args.length == 0) {
			final I_Table<String> links = dsm.getAllTagLinks();
			for(int i = 0; i < links.size(); i++)
				table.addRow(links.get(0, i), "→", links.get(1, i));
		}
		else {
			final Collection<String> links = dsm.getTagLinks(args[0]);
			// Every link of the given tag becomes its own row, repeating the tag in the first
			// column.
			for(final String link : links)
				table.addRow(args[0], "→", link);
		}

		final TableStyler styler = new TableStyler();
		styler.colLineStyleDefault('2');
		styler.setIndent(TAG_TERMINAL.INDENT_NUM);
		styler.alignDefault(ALIGN.LEFT);
		// Column 1 is the arrow column, and it is centred between the two tag columns.
		styler.alignColumn(1, ALIGN.CENTER);
		Lib_TTOut.printRaw(styler.compute(table));

		return idMap;
	}
}
