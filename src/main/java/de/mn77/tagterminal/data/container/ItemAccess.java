/*
 * Resolves an item ID to an ItemID and its store, rejects it with TagTerminalException when the
 * store is missing or does not accept the ID, and runs Lib_Task.checkWrite on the store when write
 * access is requested.
 */
package de.mn77.tagterminal.data.container;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Task;

public class ItemAccess {

	private final ItemID	id;
	private final I_Store	store;
	private final boolean	writeable;


	public ItemAccess(final I_DataStoreManager dsm, final IdMap map, final String pid, final boolean write) {
		// pid may be a short or an absolute ID; the map resolves it and the text is passed on as
		// origin for the error message.
		this(dsm, map.getItemID(pid), pid, write);
	}

	public ItemAccess(final I_DataStoreManager dsm, final ItemID id, final String origin, final boolean write) {
		// The store is looked up by the ID's store digit; a missing store gives null, which
		// iCheckPageID rejects.
		final I_Store store = dsm.getDataStoreMap().getOrDefault(id.storeID, null);
		this.iCheckPageID(store, id, origin);
		if(store == null) throw new TagTerminalException("Invalid ID: " + id);
		// The write check comes after validation, so an invalid ID is reported before any write
		// restriction.
		if(write) Lib_Task.checkWrite(store);

		this.store = store;
		this.writeable = write;
		this.id = id;
	}


	public ItemID getID() {
		return this.id;
	}

	public I_Store getStore() {
		return this.store;
	}

	public boolean getWriteable() {
		return this.writeable;
	}

	private void iCheckPageID(final I_Store store, final ItemID pid, final String originID) {
		// Rejects a missing store, a null ID, or an ID the store's items do not accept.
		if(store == null || pid == null || !store.items().isIdValid(pid)) {
			final String errId = this.id == null ? originID : this.id.getAbsolute();
			throw new TagTerminalException("Invalid ID: " + errId);
		}
	}
}
