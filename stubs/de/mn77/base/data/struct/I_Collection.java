// Replacement for the maker's library, written for this project: the collection type of this library.
package de.mn77.base.data.struct;

import java.util.Collection;

public interface I_Collection<T> extends Collection<T> {}
