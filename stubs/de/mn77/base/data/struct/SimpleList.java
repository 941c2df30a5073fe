// Replacement for the maker's library, written for this project: an ArrayList with the I_List extras.
package de.mn77.base.data.struct;

import java.util.ArrayList;

public class SimpleList<T> extends ArrayList<T> implements I_List<T> {

	private static final long serialVersionUID = 1L;


	@Override
	public T removeIndex(final int index) {
		return this.remove(index);
	}

	@Override
	public T removeLast() {
		return this.remove(this.size() - 1);
	}

}
