/*
 * Lists recently modified items, merged from all stores or only from one. With two arguments the
 * first is a store id and the last is the count. With one argument it is the count, and with none
 * the default length is used. Each selected store returns up to max entries of change metadata.
 * These are merged into one table of item and change date, sorted, and handed to the shared result
 * display, whose return value becomes the new context.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.datetime.I_DateTime;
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
 * List pages with modification dates in descending order
 *
 * API: /l
 */
public class Task_ListLast extends A_Task {

	public Task_ListLast(final I_DataStoreManager dsm, final IdMap map, final String[] input) {
		super(dsm, map, input, 0, 2);
	}


	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		Integer storeID = null;
		// The store id is validated by Lib_Comply before any store is queried.
		if(args.length == 2) storeID = Lib_Comply.checkStoreID(dsm, args[0]);

		int max = TAG_TERMINAL.LIST_DEFAULT_LENGTH;
		// The count is always the last argument, whether one or two are given. Non-numeric text
		// fails with the argument quoted.
		if(args.length >= 1)
			try {max = Integer.parseInt(args[args.length - 1]);}
			catch(final NumberFormatException nfe) {throw new TagTerminalException("Given argument is not a number: " + args[args.length - 1]);}

		final TypeTable2<ItemMetaData, I_DateTime> sum = new TypeTable2<>(ItemMetaData.class, I_DateTime.class);
		for(final Map.Entry<Integer, I_Store> store : dsm.getDataStoreMap().entrySet()) {
			if(storeID == null || storeID.equals(store.getKey())) {
				final Collection<ItemMetaData> result = store.getValue().items().requestMetaData(ITEM_META_TYPE.CHANGED, false, max);
				// A store returning null adds nothing. With three stores and max 10, up to 30 rows
				// may be merged here.
				if(result != null) for(final ItemMetaData meta : result) sum.add(meta, meta.getChanged());
			}
		}

		// The minus sign gives descending order on the date column, newest change first.
		sum.sort(-2);
		// max is passed again, so the display can limit the merged rows, which may span several
		// stores.
		return Lib_TTOut.showResult(sum.getColumn0(), max, ITEM_META_TYPE.CHANGED);
	}

}
