package de.mn77.tagterminal.task;

import de.mn77.base.data.util.U_StringArray;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_ItemID;

/**
 * Task on items. With useSelection, the selected ID is put before the arguments when the first one
 * is not an item ID, so "c foo" tags the selected page.
 */
public abstract class A_Task_Item extends A_Task {

	public A_Task_Item(final I_DataStoreManager dsm, final IdMap map, final String[] input, final int min, final Integer max, final boolean useSelection) {
		super(dsm, map, useSelection ? A_Task_Item.iUseSelection(map, input) : input, min, max);
	}


	private static String[] iUseSelection(final IdMap map, final String[] input) {
		if(!map.hasSelection() || input.length < 2 || Lib_ItemID.isItemID(input[1]))
			return input;
		final String[] head = { input[0], map.computeLastID() };
		return U_StringArray.concat(head, U_StringArray.cutFrom(input, 1));
	}

}
