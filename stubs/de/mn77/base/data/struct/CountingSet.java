// Replacement for the maker's library, written for this project: counts how often each key was seen.
package de.mn77.base.data.struct;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public class CountingSet<T> {

	private final ArrayList<T>        keys   = new ArrayList<>();
	private final HashMap<T, Integer> counts = new HashMap<>();


	/**
	 * Adds one to the count of the key; a new key starts at 1 and goes to the end of the order.
	 */
	public void inc(final T key) {
		final Integer old = this.counts.get(key);
		if(old == null) this.keys.add(key);
		this.counts.put(key, old == null ? 1 : old + 1);
	}

	public int size() {
		return this.keys.size();
	}

	/**
	 * Orders the keys by count. The sort is stable: keys with the same count keep their order.
	 */
	public void sort(final boolean descendingByCount) {
		final Comparator<T> byCount = Comparator.comparingInt(this.counts::get);
		this.keys.sort(descendingByCount ? byCount.reversed() : byCount);
	}

	/**
	 * The keys in the current order.
	 */
	public T[] toKeyArray(final T[] array) {
		return this.keys.toArray(array);
	}

}
