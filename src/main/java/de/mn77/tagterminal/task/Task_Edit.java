/*
 * Loads one item, hands it to the edit tool, and acts on the outcome it reports. A changed item is
 * written back to its store, and a deleted one is removed from it. If the write fails, the edited
 * text is first saved to a new file in the home directory and the original exception is then
 * rethrown, so the user's edits survive a failed store. The returned map is built from the current
 * one together with the edited argument.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.group.Group2;
import de.mn77.base.error.Err;
import de.mn77.base.sys.file.SysDir;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.io.File;

/**
 * Edit an item with the TagTerminal-EditView
 */
public class Task_Edit extends A_Task_Item {

	/**
	 * Passed to the edit tool to choose its display mode.
	 */
	private final boolean gui;


	public Task_Edit(final I_DataStoreManager dsm, final IdMap map, final String[] input, final boolean gui) {
		super(dsm, map, input, 1, 1, false);
		this.gui = gui;
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final ItemAccess source = new ItemAccess(dsm, idMap, args[0], true);
		final I_ItemData page = source.getStore().items().getItem(source.getID(), false);
		final Group2<EDIT_RESULT, I_ItemData> editResult = dsm.tool().edit(page, this.gui);

		// Only these three results do anything; any other result falls through the default branch
		// without printing or storing.
		switch (editResult.o1) {
			case CHANGED:
				try {
					source.getStore().items().update(editResult.o2);
					Lib_TTOut.print("Page updated: " + source.getID().getAbsolute());
				}
				catch(final Exception e) {
					// The rescue name is the tool's file prefix, then "RESCUE_", then the item's
					// absolute id, so the file can be matched back to the item.
					final StringBuilder sb = new StringBuilder();
					sb.append(dsm.tool().getFilePrefix());
					sb.append("RESCUE_");
					sb.append(source.getID().getAbsolute());

					try {
						// fileNextAbsent picks a name that does not exist yet in the home
						// directory, so an earlier rescue file is not overwritten.
						final File tmpFile = SysDir.home().fileNextAbsent(sb.toString(), "wiki").getFile();
						U_TextFile.set(tmpFile, dsm.tool().convertForEdit(editResult.o2));
						Lib_TTOut.print("STORE ERROR! Changes rescued to: " + tmpFile.getAbsolutePath());
					}
					catch(final Exception e1) {
						// A failure while rescuing is only shown, so that the original store
						// exception below still reaches the caller.
						Err.show(e1);
					}

					// Rethrown after the rescue attempt, so the caller still sees the store
					// failure and "Page updated" is never printed.
					throw e;
				}
				break;
			case DELETED:
				source.getStore().delete(source.getID());
				Lib_TTOut.print("Page deleted: " + source.getID().getAbsolute());
				break;
			case SAME:
				Lib_TTOut.print("Nothing changed.");
				break;
			default:
				break;
		}

		return new IdMap(idMap, args[0]);
	}

}
