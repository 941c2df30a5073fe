// Replacement for the maker's library, written for this project: a set that keeps the insertion order and can be sorted.
package de.mn77.base.data.struct;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class SimpleSet<T> extends LinkedHashSet<T> implements I_Collection<T> {

	private static final long serialVersionUID = 1L;


	/**
	 * Reorders the items by their natural order (items that are not Comparable by their text).
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void sort() {
		final ArrayList<T> list = new ArrayList<>(this);
		list.sort((a, b) -> a instanceof Comparable && b instanceof Comparable && a.getClass() == b.getClass()
			? ((Comparable)a).compareTo(b)
			: String.valueOf(a).compareTo(String.valueOf(b)));
		this.clear();
		this.addAll(list);
	}

}
