// Replacement for the maker's library, written for this project: an iterable sequence with size and index access.
package de.mn77.base.data.struct;

public interface I_Iterable<T> extends Iterable<T> {

	T get(int index);

	int size();

}
