// Replacement for the maker's library, written for this project: a list with index access and removal by index.
package de.mn77.base.data.struct;

import java.util.List;

public interface I_List<T> extends List<T>, I_Collection<T>, I_Iterable<T> {

	/**
	 * Removes and returns the item at the index.
	 */
	T removeIndex(int index);

	/**
	 * Removes and returns the last item.
	 */
	T removeLast();

}
