// Replacement for the maker's library, written for this project: a map that keeps the insertion order.
package de.mn77.base.data.struct;

import java.util.LinkedHashMap;

public class SimpleMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;


	/**
	 * Like put; an existing key gets the new value and keeps its place.
	 */
	public void add(final K key, final V value) {
		this.put(key, value);
	}

}
