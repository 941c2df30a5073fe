// Replacement for the maker's library, written for this project: cuts or pads text to a length.
package de.mn77.base.data.form;

public class FormString {

	/**
	 * Cuts or pads the text with spaces to exactly 'length' chars. Padding goes to the right when
	 * padRight is true, else to the left.
	 */
	public static String length(final int length, final String text, final boolean padRight) {
		if(text.length() >= length) return text.substring(0, length);
		final StringBuilder sb = new StringBuilder();
		for(int i = text.length(); i < length; i++)
			sb.append(' ');
		return padRight ? text + sb : sb + text;
	}

	/**
	 * Text longer than max is cut so that, with the ellipsis appended, it is max chars long.
	 */
	public static String limit(final String text, final int max, final String ellipsis) {
		if(text == null || text.length() <= max) return text;
		final int keep = Math.max(0, max - ellipsis.length());
		return text.substring(0, keep) + ellipsis;
	}

}
