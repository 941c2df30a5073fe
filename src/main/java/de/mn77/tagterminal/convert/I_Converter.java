/*
 * Converts one item type between raw fields and text: toParse builds an item from its fields,
 * toEdit and toShow render it, and getTemplate returns a template string.
 */
package de.mn77.tagterminal.convert;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;

public interface I_Converter<TA extends I_ItemData> {

	String	getTemplate();
	String	toEdit(TA item);
	TA		toParse(ItemID itemID, String title, String text, I_DateTime created, I_DateTime changed, int hits, boolean isNew);
	String	toShow(TA item);
}
