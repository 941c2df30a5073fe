/*
 * Renders one item of type TA as a string.
 */
package de.mn77.tagterminal.convert;

import de.mn77.tagterminal.data.container.I_ItemData;

public interface I_OutputConverter<TA extends I_ItemData> {

	String convert(TA item);
}
