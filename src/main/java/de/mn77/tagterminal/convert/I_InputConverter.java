/*
 * Builds an item of type TA from its ID, title, text, timestamps, hit count and new-item flag, and
 * supplies a template string.
 */
package de.mn77.tagterminal.convert;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;

public interface I_InputConverter<TA extends I_ItemData> {

	TA		convert(ItemID pid, String title, String text, I_DateTime created, I_DateTime changed, int hits, boolean isNew);
	String	getTemplate();
}
