/*
 * Immutable pair of store number and internal item number that identifies one item; getAbsolute
 * gives its absolute text form through Lib_ItemID.
 */
package de.mn77.tagterminal.data.container;

import de.mn77.base.error.Err;
import de.mn77.tagterminal.util.Lib_ItemID;

public class ItemID {

	public final int internalID;
	public final int storeID;


	public ItemID(final int store, final int internal) {
		super();
		// Store numbers are limited to 1 to 9, so one character holds them, as IdMap reads the
		// store from the first character of an ID; internal numbers must not be negative.
		Err.ifOutOfBounds(1, 9, store);
		Err.ifTooSmall(0.0, internal);

		this.storeID = store;
		this.internalID = internal;
	}


	public String getAbsolute() {
		return Lib_ItemID.encodeAbsolute(this.storeID, this.internalID);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName());
		sb.append('(');
		sb.append("storeID=");
		sb.append(this.storeID);
		sb.append(',');
		sb.append("internalID=");
		sb.append(this.internalID);
		sb.append(',');
		sb.append("absolute=");
		sb.append(this.getAbsolute());
		sb.append(')');
		return sb.toString();
	}
}
