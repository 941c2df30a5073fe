/*
 * Lets the user rename one item and writes the edited item back to its store when the rename
 * reports a change. The gui flag is passed straight through to the rename tool.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.group.Group2;
import de.mn77.base.error.Err;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.util.Lib_TTOut;

public class Task_Rename extends A_Task_Item {

	private final boolean gui;


	public Task_Rename(final I_DataStoreManager dsm, final IdMap idMap, final String[] input, final boolean gui) {
		super(dsm, idMap, input, 1, 1, false);
		this.gui = gui;
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {

		final ItemAccess source = new ItemAccess(dsm, idMap, args[0], true);

		final I_ItemData s = source.getStore().items().getItem(source.getID(), false);
		final Group2<EDIT_RESULT, I_ItemData> editResult = dsm.tool().rename(s, this.gui);

		switch(editResult.o1) {
			case CHANGED:
				try {
					// Only a CHANGED result is stored, and the item written is the one returned by
					// the rename, not the one loaded above.
					source.getStore().items().update(editResult.o2);
					Lib_TTOut.print("Page updated: " + source.getID().getAbsolute());
				}
				catch(final Exception e) {
					// Printing the error notice is guarded, so a failure there is shown on its own
					// and the original store exception is still rethrown.
					try {
						Lib_TTOut.print("STORE ERROR!");
					}
					catch(final Exception e2) {
						Err.show(e2);
					}
					throw e;
				}
				break;
			case DELETED:
			case SAME:
				Lib_TTOut.print("Nothing changed.");
				break;
		}

		return new IdMap(idMap, args[0]);
	}

}
