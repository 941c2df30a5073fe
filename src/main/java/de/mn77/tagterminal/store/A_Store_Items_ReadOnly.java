/*
 * Item-store base in which every mutating operation prints a notice and reports the call through
 * Err.forbidden, leaving only the read operations to subclasses.
 */
package de.mn77.tagterminal.store;

import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;

public abstract class A_Store_Items_ReadOnly<TI extends I_ItemData> implements I_Store_Items<TI> {

	@Override
	public final ItemID add(final TI item) {
		MOut.print( "This store is readonly!" );
		// Only add throws the value Err.forbidden returns, because the method has to produce an
		// ItemID; the void methods just call it.
		throw Err.forbidden( item );
	}

	public final void delete(final ItemID itemID) {
		MOut.print( "This store is readonly!" );
		Err.forbidden( itemID );
	}

	public void deleteAll() {
		MOut.print( "This store is readonly!" );
		Err.forbidden();
	}

	@Override
	public final void moveToTrash(final ItemID itemID) {
		MOut.print( "This store is readonly!" );
		Err.forbidden( itemID );
	}

	@Override
	public final void unTrash(final ItemID itemID) {
		MOut.print( "This store is readonly!" );
		Err.forbidden( itemID );
	}

	@Override
	public final void update(final TI item) {
		MOut.print( "This store is readonly!" );
		Err.forbidden( item );
	}

}
