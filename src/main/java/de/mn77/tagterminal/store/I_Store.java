package de.mn77.tagterminal.store;

import de.mn77.tagterminal.data.container.ItemID;

/**
 * One configured store: its abilities, its connection and access to its items and tags.
 */
public interface I_Store {

	boolean canHits();

	boolean canTags();

	boolean canTrash();

	boolean canWrite();

	void close();

	void connect() throws Exception;

	void delete(ItemID itemID);

	void deleteAll();

	String getInfo();

	int getStoreID();

	String getType();

	boolean isEnabled();

	I_Store_Items items();

	void setEnabled(boolean b);

	I_Store_Tags tags();

}
