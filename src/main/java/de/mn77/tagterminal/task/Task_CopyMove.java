/*
 * Copies or, with delete set, moves items to another store: the last argument is the destination
 * store and every argument before it is a source, identified as a whole store, a single item or a
 * tag. Each source is validated by iCheckStores, which may ask the user to accept data loss, and
 * each item is written by iCopyOne. Only a single item source yields a non-empty IdMap.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.convert.ConvertSequence;
import de.mn77.base.data.util.U_StringArray;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MInput;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.ARG_TYPE;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class Task_CopyMove extends A_Task_Item {

	/**
	 * True turns the copy into a move: sources are deleted after copying.
	 */
	private final boolean delete;

	public Task_CopyMove(final I_DataStoreManager dsm, final IdMap last, final String[] input, final boolean delete) {
		// At least one source and the destination store.
		super(dsm, last, input, 2, null, false);
		this.delete = delete;
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		if(dsm.isSingleStore())
			throw new TagTerminalException("There is only one store, so nothing can be moved or copied!");

		ItemID result = null;
		String resultTitle = null;
		String[] resultTags = null;
		int done = 0;
		final int argsLen = args.length;
		// The last argument is the destination, so the sources are the arguments before it.
		final String[] sources = U_StringArray.cutLeft(args, argsLen - 1);

		// GET DESTINATION STORE ------------------------------------------------

		final String dest = args[argsLen - 1];
		final Integer destStoreID = Lib_Comply.checkStoreID(dsm, dest);
		final I_Store destStore = dsm.getDataStoreMap().get(destStoreID);

		if(!destStore.isEnabled())
			throw new TagTerminalException("Target store is disabled!");

		// COPY EACH SOURCE -----------------------------------------------------

		for(final String source : sources) {
			// Sources of any other ARG_TYPE match no branch and are passed over.
			final ARG_TYPE type = Lib_Task.identify(source);

			// Trashed pages are not copied, yet on a move deleteAll clears the whole source store,
			// trashed pages included.
			if(type == ARG_TYPE.STORE) {  // COPY STORE
				final Integer sourceStoreID = Lib_Comply.checkStoreID(dsm, source);
				final I_Store sourceStore = dsm.getDataStoreMap().get(sourceStoreID);
				this.iCheckStores(sourceStore, destStore, this.delete, true);

				final Collection<I_ItemData> toCopy = sourceStore.items().getAllItems();

				for(final I_ItemData page : toCopy)
					if(!page.getTrash()) {
						this.iCopyOne(page, destStore, this.delete);
						done++;
					}

				if(this.delete)
					sourceStore.deleteAll();
			}
			else
			if(type == ARG_TYPE.ITEM) {  // COPY ITEM
				// The delete flag is passed to ItemAccess as well as used below.
				final ItemAccess page = new ItemAccess(dsm, idMap, source, this.delete);
				this.iCheckStores(page.getStore(), destStore, this.delete, false);
				final I_ItemData s = page.getStore().items().getItem(page.getID(), false);

				// On a move the source item is deleted only after iCopyOne returned.
				final ItemID newID = this.iCopyOne(s, destStore, this.delete);
				if(this.delete)
					page.getStore().delete(page.getID());

				done++;
				// Only a single source sets the result; e.g. two item sources return an IdMap with
				// null ID, title and tags.
				if(sources.length == 1) {
					result = newID;
					resultTitle = s.getTitle();
					resultTags = s.getTags();
				}
			}
			else
			if(type == ARG_TYPE.TAG) {  // COPY TAG
				// Lowercased before validation, matching how Task_Classify stores tags.
				final String tag = source.toLowerCase();
				Lib_Comply.checkTag(tag);
				final String[] search = {tag};

				// COPY TAGGED ----------------------------------------------------

				for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet())
					if(!destStoreID.equals(store.getKey()) && store.getValue().canTags()) {
						final SearchResult searchResult = store.getValue().items().searchTags(search, false);
						// The store check and its possible prompt only happen when the store has
						// matches.
						if(searchResult.length() > 0)
							this.iCheckStores(store.getValue(), destStore, this.delete, false);

						for(final SearchResultItem page : searchResult) {
							final I_ItemData dataPage = store.getValue().items().getItem(page.getID(), false);
							// Trashed matches are not copied but, on a move, are still deleted
							// from their store.
							if(!dataPage.getTrash()) {
								this.iCopyOne(dataPage, destStore, this.delete);
								done++;
							}
							if(this.delete)
								store.getValue().delete(page.getID());
						}
					}
			}
		}

		// TELL AFTER WORK ------------------------------------------------------

		if(done > 1)
			Lib_TTOut.print(done + " pages " + (this.delete ? "moved" : "copied"));
		// done only matters for the summary line; the IdMap is filled only for one item source.
		return new IdMap(result, resultTitle, resultTags);
	}

	/**
	 * Stores are compared by reference. The source needs write access only on a move, and the
	 * missing trash support only counts for whole-store copies, whose trashed pages would
	 * otherwise be lost.
	 */
	private void iCheckStores(final I_Store sourceStore, final I_Store destStore, final boolean delete, final boolean all) {
		if(sourceStore == destStore)
			throw new TagTerminalException("Source and destination are the same!");

		Lib_Task.checkWrite(destStore);
		if(delete)
			Lib_Task.checkWrite(sourceStore);

		final ArrayList<String> fail = new ArrayList<>();
		if(!destStore.canHits())
			fail.add("Hits");
		if(!destStore.canTags())
			fail.add("Tags");
		if(all && !destStore.canTrash())
			fail.add("Trash");

		if(fail.size() > 0) {
			Lib_TTOut.print("Destination getStore() does not support the following things: " + ConvertSequence.toString(", ", fail));
			Lib_TTOut.print("So, some data will be lost!");
			Lib_TTOut.print("Is this okay for you? (y/N)");
			Lib_TTOut.echoIndent();
			// Default 'N'; only a lowercase 'y' continues, anything else throws "Action aborted!".
			final char c = MInput.readCharDefault('N');
			if(c != 'y')
				throw new TagTerminalException("Action aborted!");
		}
	}

	/**
	 * Adds the page to the destination and prints its old ID, both store IDs and the new ID;
	 * delete only picks the verb, deleting the source is left to the caller.
	 */
	private ItemID iCopyOne(final I_ItemData page, final I_Store destStore, final boolean delete) {
		ItemID newID;
		try {
			newID = destStore.items().add(page);
		} catch(final Err_FileSys e) {
			throw new TagTerminalException(e);
		}

		final StringBuilder sb = new StringBuilder();
		sb.append("Page ");
		sb.append(page.getID().getAbsolute());
		sb.append(" ");
		sb.append(delete ? "moved" : "copied");
		sb.append(" from store ");
		sb.append(page.getID().storeID);
		sb.append(" to store ");
		sb.append(destStore.getStoreID());
		sb.append(". New ID is: ");
		sb.append(newID.getAbsolute());

		Lib_TTOut.print(sb.toString());
		return newID;
	}
}
