// Replacement for the maker's library, written for this project: pads numbers to a fixed width.
package de.mn77.base.data.form;

public class FormNumber {

	/**
	 * Pads the number on the left with spaces to the width. A longer value is
	 * kept whole.
	 */
	public static String right(final int width, final long value) {
		return FormNumber.iPad("" + value, width, ' ');
	}

	/**
	 * Pads the value (a number or text) on the left with '0' to the width. A longer value is kept
	 * whole, unless cut is true: then only its last 'width' chars are kept.
	 */
	public static String width(final int width, final Object value, final boolean cut) {
		final String s = FormNumber.iPad("" + value, width, '0');
		return cut && s.length() > width ? s.substring(s.length() - width) : s;
	}

	private static String iPad(final String s, final int width, final char c) {
		final StringBuilder sb = new StringBuilder();
		for(int i = s.length(); i < width; i++)
			sb.append(c);
		sb.append(s);
		return sb.toString();
	}

}
