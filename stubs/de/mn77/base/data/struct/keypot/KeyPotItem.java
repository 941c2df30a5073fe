// Replacement for the maker's library, written for this project: one key of a KeyPotSet with its pot of values.
package de.mn77.base.data.struct.keypot;

import de.mn77.base.data.struct.I_Collection;
import de.mn77.base.data.struct.SimpleSet;

public class KeyPotItem<K, V> {

	public final K               key;
	public final I_Collection<V> pot = new SimpleSet<>();


	KeyPotItem(final K key) {
		this.key = key;
	}

}
