// Replacement for the maker's library, written for this project: helpers for object arrays.
package de.mn77.base.data.util;

import java.lang.reflect.Array;
import java.util.Objects;

public class U_Array {

	/**
	 * A new array with the item in front of the given ones.
	 */
	public static <T> T[] begin(final Class<T> type, final T[] array, final T item) {
		@SuppressWarnings("unchecked")
		final T[] result = (T[])Array.newInstance(type, array.length + 1);
		result[0] = item;
		System.arraycopy(array, 0, result, 1, array.length);
		return result;
	}

	/**
	 * True if one item equals o (null matches null).
	 */
	public static boolean contains(final Object[] array, final Object o) {
		for(final Object item : array)
			if(Objects.equals(item, o)) return true;
		return false;
	}

}
