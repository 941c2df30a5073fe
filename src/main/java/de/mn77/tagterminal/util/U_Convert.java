/*
 * Removes blank leading and trailing lines in place.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.data.struct.I_List;

public class U_Convert {


	/**
	 * Blank lines between text lines stay, and a list of only blank lines ends up empty.
	 */
	public static void removeEmptyLines( final I_List<String> lines ) {
		while(lines.size() > 0 && lines.get( 0 ).trim().length() == 0)
			lines.removeIndex( 0 );
		while(lines.size() > 0) {
			final int last = lines.size() - 1;
			if(lines.get( last ).trim().length() != 0)
				break;
			lines.removeIndex( last );
		}
	}

}
