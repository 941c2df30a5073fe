// Replacement for the maker's library, written for this project: joins the items of a sequence to text.
package de.mn77.base.data.convert;

public class ConvertSequence {

	/**
	 * Joins the items with the delimiter; a null item is written as "null".
	 */
	public static String toString(final String delimiter, final Iterable<?> items) {
		final StringBuilder sb = new StringBuilder();
		boolean first = true;
		for(final Object item : items) {
			if(!first) sb.append(delimiter);
			first = false;
			sb.append(item);
		}
		return sb.toString();
	}

}
