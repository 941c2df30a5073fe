// Replacement for the maker's library, written for this project: small text helpers.
package de.mn77.base.data.util;

public class U_String {

	/**
	 * True for null or text made only of whitespace.
	 */
	public static boolean isBlank(final String s) {
		return s == null || s.isBlank();
	}

	/**
	 * The char repeated n times; n below 1 gives "".
	 */
	public static String sequence(final char c, final int n) {
		return n < 1 ? "" : String.valueOf(c).repeat(n);
	}

}
