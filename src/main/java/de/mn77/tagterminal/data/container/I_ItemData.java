/*
 * Read access to one stored item's ID, title, tags, trash flag, timestamps, hit count and size;
 * setTitle is the only setter.
 */
package de.mn77.tagterminal.data.container;

import de.mn77.base.data.I_Describe;
import de.mn77.base.data.datetime.I_DateTime;

public interface I_ItemData extends I_Describe {

	I_DateTime		getChanged();
	I_DateTime		getCreated();
	int				getHits();
	ItemID			getID();
	long			getSize();
	/**
	 * Renders getSize as a plain decimal string.
	 */
	default String	getSizeString() {
		return "" + this.getSize();
	}

	String[]	getTags();
	String		getTitle();
	boolean		getTrash();

	boolean isNewItem();


	void setTitle(String title);
}
