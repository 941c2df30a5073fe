/*
 * Builds and recognizes item IDs. The absolute form is the store digit, '#' and the internal ID.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.error.Err;

public class Lib_ItemID {
	public static final char ABSOLUTE_ID_DELIMITER = '#';


	/**
	 * encodeAbsolute(3, 42) gives "3#42". The store must be 1 to 9 so that it stays a single char.
	 */
	public static String encodeAbsolute( final int dataStore, final int id ) {
		Err.ifOutOfBounds( 1, 9, dataStore );
		Err.ifTooSmall( 0, id );

		final StringBuilder sb = new StringBuilder();
		sb.append( dataStore );
		sb.append( Lib_ItemID.ABSOLUTE_ID_DELIMITER );
		sb.append( id );
		return sb.toString();
	}


	/**
	 * Returns false for null, empty or non-digit-led input. Once the input starts with a digit, a
	 * malformed rest throws from checkItemID instead of returning false.
	 */
	public static boolean isItemID( final String s ) {
		if(s == null)
			return false;
		final int len = s.length();
		if(len == 0)
			return false;

		final char c0 = s.charAt( 0 );
		if(c0 < '0')
			return false;
		if(c0 > '9')
			return false;
		Lib_Comply.checkItemID( s );
		return true;
	}
}
