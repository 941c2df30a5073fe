/*
 * Lists items by stored size, merged from all stores or only from one. With two arguments the
 * first is a store id and the last is the count. With one argument it is the count, and with none
 * the default length is used. The small flag is passed on to each store's metadata request and
 * also reverses the sort direction. The merged table of item and size goes to the shared result
 * display, which returns the new context.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.struct.table.type.TypeTable2;
import de.mn77.tagterminal.TAG_TERMINAL;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.util.Collection;
import java.util.Map;

/**
 * Show size of pages (for storage usage)
 *
 * API: /b
 */
public class Task_ListSize extends A_Task {

	/**
	 * Passed into each store's size request, and it also selects the sort direction at the end of
	 * exec.
	 */
	private final boolean small;

	public Task_ListSize(final I_DataStoreManager dsm, final IdMap map, final String[] input, final boolean small) {
		super(dsm, map, input, 0, 2);
		this.small = small;
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		Integer storeID = null;
		// The store id is validated by Lib_Comply before any store is queried.
		if(args.length == 2) storeID = Lib_Comply.checkStoreID(dsm, args[0]);

		int top = TAG_TERMINAL.LIST_DEFAULT_LENGTH;
		// The count is always the last argument. Non-numeric text fails with that argument quoted.
		if(args.length >= 1)
			try {top = Integer.parseInt(args[args.length - 1]);}
			catch(final NumberFormatException nfe) {throw new TagTerminalException("Given argument is not a number: " + args[args.length - 1]);}

		final TypeTable2<ItemMetaData, Long> sum = new TypeTable2<>(ItemMetaData.class, Long.class);
		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
			if(storeID == null || storeID.equals(store.getKey())) {
				final Collection<ItemMetaData> result = store.getValue().items().requestMetaData(ITEM_META_TYPE.SIZE, this.small, top);
				// Sizes come from getSize as Long values. A store returning null adds nothing.
				if(result != null) for(final ItemMetaData meta : result) sum.add(meta, meta.getSize());
			}
		}

		// Small uses the positive direction on the size column, and otherwise -2 is used, the same
		// as the other list tasks.
		sum.sort(this.small ? 2 : -2);
		return Lib_TTOut.showResult(sum.getColumn0(), top, ITEM_META_TYPE.SIZE);
	}

}
