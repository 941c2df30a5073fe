package de.mn77.tagterminal.store.demo;

import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;

/**
 * Read only store with a few pages in memory, to try the terminal without a database.
 */
public class Store_Demo extends A_Store_Demo {

	private final Store_Demo_Items items;
	private final Store_Demo_Tags  tags = new Store_Demo_Tags();


	public Store_Demo(final int storeID) {
		super(storeID);
		this.items = new Store_Demo_Items(storeID);
	}


	@Override
	public void delete(final ItemID itemID) {
		this.items.delete(itemID);
	}

	@Override
	public void deleteAll() {
		this.items.deleteAll();
	}

	@Override
	protected I_Store_Items<?> pItems() {
		return this.items;
	}

	@Override
	protected I_Store_Tags pTags() {
		return this.tags;
	}

}
