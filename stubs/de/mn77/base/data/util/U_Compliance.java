// Replacement for the maker's library, written for this project: reduces text to a safe char set.
package de.mn77.base.data.util;

public class U_Compliance {

	/**
	 * Keeps only the printable ASCII chars 32 to 126.
	 */
	public static String toStringBaseASC2(final String s) {
		final StringBuilder sb = new StringBuilder(s.length());
		for(final char c : s.toCharArray())
			if(c >= 32 && c <= 126) sb.append(c);
		return sb.toString();
	}

}
