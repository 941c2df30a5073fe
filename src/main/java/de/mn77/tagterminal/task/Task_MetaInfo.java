/*
 * Prints a page's metadata as aligned "Label: value" lines for the item named by the first
 * argument. The META_TYPE filter picks one field, while a null filter prints every field plus the
 * size. Rows are first gathered into a two-column table, then joined and printed in a single call.
 * The task returns an IdMap built from the current map and the argument.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.util.U_String;
import de.mn77.tagterminal.TAG_TERMINAL;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.util.Lib_TTOut;

public class Task_MetaInfo extends A_Task_Item {

	/**
	 * Field to show; null means all fields, and only in that case is the Size row added.
	 */
	private final META_TYPE filter;


	public Task_MetaInfo(final I_DataStoreManager dsm, final IdMap idMap, final String[] input, final META_TYPE filter) {
		super(dsm, idMap, input, 1, 1, false);
		this.filter = filter;
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {

		final ItemAccess source = new ItemAccess(dsm, idMap, args[0], false);

		final I_ItemData page = source.getStore().items().getItem(source.getID(), false);
		final ArrayTable<String> tab = new ArrayTable<>(2);

		// Each row is added only when the filter is null or names that field, so a filter matching
		// one of these cases yields a single row; Size has no META_TYPE case here.
		if(this.filter == null || this.filter == META_TYPE.ID) tab.addRow("ID", page.getID().getAbsolute());
		if(this.filter == null || this.filter == META_TYPE.TITLE) tab.addRow("Title", page.getTitle());
		if(this.filter == null || this.filter == META_TYPE.HITS) tab.addRow("Hits", page.getHits() + "");
		if(this.filter == null || this.filter == META_TYPE.CREATED) tab.addRow("Created", page.getCreated().toString());
		if(this.filter == null || this.filter == META_TYPE.CHANGED) tab.addRow("Changed", page.getChanged().toString());
		if(this.filter == null || this.filter == META_TYPE.TAGS) tab.addRow("Tags", ConvertArray.toString(", ", page.getTags()));
		if(this.filter == null || this.filter == META_TYPE.TRASH) tab.addRow("Trash", page.getTrash() + "");
		if(this.filter == null) tab.addRow("Size", page.getSizeString());

		// output
		final StringBuilder sb = new StringBuilder();
		for(final String[] row : tab) {
			// The newline goes only between rows, so the printed text has no trailing line break.
			if(sb.length() > 0) sb.append('\n');
			sb.append(TAG_TERMINAL.INDENT_STRING);
			sb.append(row[0]);
			sb.append(":");
			// Pads each label plus colon to nine characters so the values line up: "ID" gets 6
			// spaces and "Changed" gets 1.
			sb.append(U_String.sequence(' ', 8 - row[0].length()));
			sb.append(row[1]);
		}
		Lib_TTOut.printRaw(sb.toString());
		return new IdMap(idMap, args[0]);
	}

}
