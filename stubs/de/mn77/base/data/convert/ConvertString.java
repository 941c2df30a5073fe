// Replacement for the maker's library, written for this project: splits text into lines or items.
package de.mn77.base.data.convert;

import de.mn77.base.data.struct.SimpleList;

import java.util.HashSet;

public class ConvertString {

	/**
	 * Splits on '\n' and drops every '\r'. Empty lines are kept, also a trailing one, so "a\n" gives
	 * ["a", ""].
	 */
	public static SimpleList<String> toLines(final String text) {
		final SimpleList<String> result = new SimpleList<>();
		for(final String line : text.replace("\r", "").split("\n", -1))
			result.add(line);
		return result;
	}

	/**
	 * Splits at every one of the delimiter chars and returns the non-empty parts, without
	 * duplicates.
	 */
	public static HashSet<String> toItemSet(final char[] delimiters, final String text) {
		final HashSet<String> result = new HashSet<>();
		final StringBuilder sb = new StringBuilder();
		for(final char c : text.toCharArray()) {
			if(ConvertString.iIsDelimiter(delimiters, c)) {
				if(sb.length() > 0) result.add(sb.toString());
				sb.setLength(0);
			}
			else
				sb.append(c);
		}
		if(sb.length() > 0) result.add(sb.toString());
		return result;
	}

	private static boolean iIsDelimiter(final char[] delimiters, final char c) {
		for(final char d : delimiters)
			if(d == c) return true;
		return false;
	}

}
