/*
 * Static helpers for enums that pair a text tag with a converter.
 */
package de.mn77.tagterminal.convert;

public interface I_FormatEnum<T> {

	/**
	 * Lower-cases and trims format, then returns the converter of the first value whose tag equals
	 * it; a null format or no match falls back to def's converter.
	 */
	static <TC, TI extends I_FormatEnum<TC>> TC implGetConverter(final TI[] values, final TI def, String format) {
		if(format != null) {
			format = format.toLowerCase().trim();
			for(final TI item : values)
				if(item.getTag().equals(format))
					return item.getConverter();
		}
		return def.getConverter();
	}

	/**
	 * Joins the tags in array order, e.g. tags a and b with ", " give "a, b".
	 */
	static <TA extends I_FormatEnum<?>> String implToList(final TA[] values, final String delimiter) {
		final StringBuilder sb = new StringBuilder();
		for(final TA item : values) {
			if(sb.length() > 0) sb.append(delimiter);
			sb.append(item.getTag());
		}
		return sb.toString();
	}

	T		getConverter();
	String	getTag();



}
