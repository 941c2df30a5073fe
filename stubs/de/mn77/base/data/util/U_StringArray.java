// Replacement for the maker's library, written for this project: helpers for String arrays, each returning a new array.
package de.mn77.base.data.util;

import de.mn77.base.error.Err;

import java.util.Arrays;

public class U_StringArray {

	/**
	 * The items of a followed by those of b.
	 */
	public static String[] concat(final String[] a, final String[] b) {
		final String[] result = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}

	/**
	 * The items from index 'from' to the end.
	 */
	public static String[] cutFrom(final String[] a, final int from) {
		Err.ifOutOfBounds(0, a.length, from);
		return Arrays.copyOfRange(a, from, a.length);
	}

	/**
	 * The first n items.
	 */
	public static String[] cutLeft(final String[] a, final int n) {
		Err.ifOutOfBounds(0, a.length, n);
		return Arrays.copyOf(a, n);
	}

	/**
	 * The item in front of the given ones.
	 */
	public static String[] insertLeft(final String[] a, final String item) {
		return U_StringArray.concat(new String[] { item }, a);
	}

}
