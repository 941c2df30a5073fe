/*
 * Loads the item named by the single argument and hands it to the data store manager's tool for
 * display with the configured viewer. It then returns an IdMap built from the current map and the
 * argument.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;

public class Task_Show extends A_Task_Item {

	public Task_Show(final I_DataStoreManager dsm, final IdMap idMap, final String[] input) {
		super(dsm, idMap, input, 1, 1, false);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final ItemAccess source = new ItemAccess(dsm, idMap, args[0], false);
		final I_ItemData page = source.getStore().items().getItem(source.getID(), true);
		dsm.tool().show(page, dsm.getShowViewer());
		return new IdMap(idMap, args[0]);
	}

}
