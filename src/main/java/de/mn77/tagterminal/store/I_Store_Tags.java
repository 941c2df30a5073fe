/*
 * Contract for the tag side of a store: attaching a tag to an item or removing it, listing all
 * tags and an item's tags, and counting tag uses.
 */
package de.mn77.tagterminal.store;

import de.mn77.base.data.struct.I_Iterable;
import de.mn77.tagterminal.data.container.ItemID;

import java.util.Map;

public interface I_Store_Tags {

	void classify(ItemID itemID, String tag);

	void declassify(ItemID itemID, String tag);

	I_Iterable<String> getAllTags();

	String[] getClasses(ItemID itemID);

	Map<String, Integer> getTagStats();

}
