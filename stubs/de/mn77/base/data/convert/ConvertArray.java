// Replacement for the maker's library, written for this project: joins array items to text.
package de.mn77.base.data.convert;

public class ConvertArray {

	/**
	 * Joins the items with the delimiter; a null item is written as "null".
	 */
	@SafeVarargs
	public static <T> String toString(final String delimiter, final T... items) {
		final StringBuilder sb = new StringBuilder();
		for(int i = 0; i < items.length; i++) {
			if(i > 0) sb.append(delimiter);
			sb.append(items[i]);
		}
		return sb.toString();
	}

}
