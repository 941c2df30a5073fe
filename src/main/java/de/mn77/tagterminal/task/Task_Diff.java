/*
 * Resolves two item arguments through the current id map, loads each item from the store it
 * belongs to, and passes both to the data store manager's diff tool. The current context is
 * returned as a copy, so the listing numbers stay valid afterwards.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;

/**
 * View the diff of two items
 */
public class Task_Diff extends A_Task_Item {

	/**
	 * Passed unchanged to the diff tool to choose its display mode.
	 */
	private final boolean gui;


	public Task_Diff(final I_DataStoreManager dsm, final IdMap map, final String[] input, final boolean gui) {
		// exec reads exactly args[0] and args[1], which matches the bounds 2 and 2 given here.
		super(dsm, map, input, 2, 2, false);
		this.gui = gui;
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final ItemAccess source1 = new ItemAccess(dsm, idMap, args[0], false);
		final I_ItemData page1 = source1.getStore().items().getItem(source1.getID(), true);
		final ItemAccess source2 = new ItemAccess(dsm, idMap, args[1], false);
		final I_ItemData page2 = source2.getStore().items().getItem(source2.getID(), true);
		dsm.tool().diff(page1, page2, this.gui);
		return new IdMap(idMap); // Keep current context
	}

}
