/*
 * Contract for an item store over item type TI: add returns the new ItemID and may fail with a
 * file-system error; items are read singly, in full or as metadata; searches by words, by tags or
 * over everything return a SearchResult; and items move to and from the trash by ID.
 */
package de.mn77.tagterminal.store;

import de.mn77.base.error.Err_FileSys;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;

import java.util.Collection;
import java.util.List;

public interface I_Store_Items<TI extends I_ItemData> {

	ItemID add(TI item) throws Err_FileSys;

	List<TI> getAllItems();

	Collection<ItemMetaData> getAllMetaData();

	TI getItem(ItemID itemID, boolean important);

	int getSize(boolean withoutTrash);

	boolean isIdValid(ItemID itemID);

	boolean isInTrash(ItemID itemID);

	void moveToTrash(ItemID itemID);

	Collection<ItemMetaData> requestMetaData(ITEM_META_TYPE type, boolean small, int max);

	SearchResult search(String[] words, boolean fast, boolean important);

	SearchResult searchAll();

	SearchResult searchTags(String[] tags, boolean fast);

	SearchResult trash();

	void unTrash(ItemID itemID);

	void update(TI item);

}
