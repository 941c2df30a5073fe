// Replacement for the maker's library, written for this project: small language helpers.
package de.mn77.base;

public class MN {

	/**
	 * Returns the singular for exactly one, else the plural.
	 */
	public static String numerus(final long n, final String singular, final String plural) {
		return n == 1 ? singular : plural;
	}

}
