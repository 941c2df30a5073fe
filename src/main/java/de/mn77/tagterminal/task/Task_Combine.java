/*
 * Merges two or more items into one new item in the write store. All sources are loaded in
 * argument order and combined through dsm.tool().combine; only after the new item is stored are
 * the originals offered for deletion. That step drops duplicates and read-only sources, then asks
 * y/N before deleting the rest.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MInput;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

import java.util.List;

public class Task_Combine extends A_Task {

	public Task_Combine(final I_DataStoreManager dsm, final IdMap last, final String[] input) {
		// At least two items, no upper limit; extends A_Task directly, taking the previous IdMap.
		super(dsm, last, input, 2, null);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final SimpleList<I_ItemData> items = new SimpleList<>();
		final SimpleList<ItemAccess> sources = new SimpleList<>();

		// sources and items are filled in step, so index i of both refers to the same argument.
		for(final String arg : args) {
			final ItemAccess source = new ItemAccess(dsm, idMap, arg, false);
			sources.add(source);

			final I_ItemData item = source.getStore().items().getItem(source.getID(), false);
			items.add(item);
		}

		final I_ItemData sNew = dsm.tool().combine(items);

		// SAVE -----------------------------------------------------------------

		final I_Store target = dsm.getWriteStore();
		Lib_Task.checkWrite(target);

		ItemID newID;
		try {
			newID = target.items().add(sNew);
		} catch(final Err_FileSys e) {
			throw new TagTerminalException(e);
		}

		// TELL AFTER WORK ------------------------------------------------------

		if(newID != null) {
			Lib_TTOut.print("Pages combined to ID: " + newID.getAbsolute());
			// Deletion is offered only after the combined item was added, so a failed add leaves
			// the originals untouched.
			this.iDeleteOriginals(sources);
			return new IdMap(newID, sNew.getTitle(), sNew.getTags());
		}
		else {
			Lib_TTOut.print("Pages could not be combined!");
			return new IdMap();
		}
	}

	/**
	 * isAll is true when no source was filtered out; then a single generic question is asked,
	 * otherwise the remaining IDs are listed first. If filtering left none, the list is empty and
	 * "y" deletes nothing.
	 */
	private void iDeleteItems(final List<ItemAccess> sources, final boolean isAll) {
		// CONFIRM THE DELETION -------------------------------------------------

		final boolean yes;
		if(!isAll) {
			for(final ItemAccess ia : sources)
				Lib_TTOut.print("Original marked for deletion: " + ia.getID().getAbsolute());
			Lib_TTOut.print("Delete these? (y/N)");
		}
		else
			Lib_TTOut.print("Delete original? (y/N)");
		Lib_TTOut.echoIndent();
		final String s = MInput.readStringDefault("n");
		// Default "n"; only "y", in either case, deletes.
		yes = s.toLowerCase().equals("y");

		// REALLY DELETE --------------------------------------------------------

		if(yes)
			for(final ItemAccess ia : sources) {
				ia.getStore().delete(ia.getID());
				Lib_TTOut.print("Page " + ia.getID().getAbsolute() + " deleted.");
			}
	}

	/**
	 * Delete original items (in other store(s)) included in merge
	 *
	 * @param sources ItemAccess list for all original items (pre-merge)
	 */
	private void iDeleteOriginals(final SimpleList<ItemAccess> sources) {
		// Any absolute ID given more than once is excluded with all its occurrences; e.g. sources
		// A, B, A flag indices 0 and 2, leaving only B, and since 3 ≠ 1 the list is shown.
		final int len = sources.size();
		final boolean[] sourcesRemove = new boolean[len];  // default false
		final SimpleList<String> idAbs = new SimpleList<>();

		for(int id = 0; id < len; id++)
			idAbs.add(sources.get(id).getID().getAbsolute());

		// REMOVE MULTIPLE SELECTIONS -------------------------------------------

		for(int id1 = 0; id1 < len - 1; id1++)
			for(int id2 = id1 + 1; id2 < len; id2++)
				if(idAbs.get(id1).equals(idAbs.get(id2))) {
					sourcesRemove[id1] = true;
					sourcesRemove[id2] = true;
				}

		// REMOVE CANT DELETE STORES --------------------------------------------

		for(int id = 0; id < len; id++)
			if(!sources.get(id).getStore().canWrite())
				sourcesRemove[id] = true;

		// DELETE REALLY DELETED IDS --------------------------------------------

		for(int i = len - 1; i >= 0; i--)
			if(sourcesRemove[i])
				sources.removeIndex(i);

		this.iDeleteItems(sources, len == sources.size());
	}
}
