// Replacement for the maker's library, written for this project: maps each key to a set of values, in insertion order.
package de.mn77.base.data.struct.keypot;

import de.mn77.base.data.struct.I_Collection;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class KeyPotSet<K, V> implements Iterable<KeyPotItem<K, V>> {

	private final LinkedHashMap<K, KeyPotItem<K, V>> map = new LinkedHashMap<>();


	/**
	 * The live pot of the key, or def when the key has none.
	 */
	public I_Collection<V> getPot(final K key, final I_Collection<V> def) {
		final KeyPotItem<K, V> item = this.map.get(key);
		return item == null ? def : item.pot;
	}

	@Override
	public Iterator<KeyPotItem<K, V>> iterator() {
		return this.map.values().iterator();
	}

	/**
	 * @return true if the pair was not there before.
	 */
	public boolean put(final K key, final V value) {
		return this.map.computeIfAbsent(key, KeyPotItem::new).pot.add(value);
	}

	/**
	 * Removes the pair; a pot that becomes empty is dropped with its key.
	 *
	 * @return true if the pair was there.
	 */
	public boolean remove(final K key, final V value) {
		final KeyPotItem<K, V> item = this.map.get(key);
		if(item == null || !item.pot.remove(value)) return false;
		if(item.pot.isEmpty()) this.map.remove(key);
		return true;
	}

}
