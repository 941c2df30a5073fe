/*
 * Validates and normalizes user input such as item IDs, store IDs and tags, throwing
 * TagTerminalException with a readable message when input breaks the rules. An item ID is either
 * plain digits or a store digit, the delimiter from Lib_ItemID and then digits.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.error.Err;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.TagTerminalException;

public class Lib_Comply {
	/**
	 * Returns true only for the absolute form, e.g. "3#42". A relative ID such as "42" returns
	 * false, and a malformed one throws in checkItemID.
	 */
	public static boolean checkAbsoluteID (final String id){
		Err.ifNull( id );
		Lib_Comply.checkItemID( id );
		if( id.charAt( 1 ) == Lib_ItemID.ABSOLUTE_ID_DELIMITER )return true;
		else return false;
	}

	/**
	 * Skips the first char and, for the absolute form, the delimiter too, so "3#" fails on length
	 * and "3#4x" fails on the 'x'. Callers such as isItemID test the leading char themselves.
	 */
	public static void checkItemID( final String s ) {
		final int len = s.length();
		if(len < 2)
			Lib_Comply.throwInvalidItemID( s );

		final int offset = s.charAt( 1 ) == Lib_ItemID.ABSOLUTE_ID_DELIMITER ? 2 : 1;
		if(len < offset + 1)
			Lib_Comply.throwInvalidItemID( s );

		for(int i = offset; i < len; i++) {
			final char c = s.charAt( i );
			if(c < '0')
				Lib_Comply.throwInvalidItemID( s );
			if(c > '9')
				Lib_Comply.throwInvalidItemID( s );
		}
	}

	/**
	 * @return null if no store ID is given
	 */
	public static Integer checkStoreID( final I_DataStoreManager dsm, final String sid ) {
		if(sid == null)
			return null;

		// Only a single digit from 1 to 9 is accepted, so "0" and "10" are rejected. The digit
		// must also be a key of the full store map.
		if(sid.length() == 1 && sid.charAt( 0 ) >= '1' && sid.charAt( 0 ) <= '9') {
			final int storeID = Integer.parseInt( sid );
			if(!dsm.getDataStoreMapFull().containsKey( storeID ))
				throw new TagTerminalException( "This store ID is not defined: " + storeID );
			return storeID;
		}
		throw new TagTerminalException( "This is not a valid store ID: " + sid );
	}

	/**
	 * Length must be 3 to 16. Letters are a-z or lower-case Latin-1 letters à to ÿ, excluding the
	 * division sign ÷. The first char must be a letter, and later chars may also be digits or '_'.
	 */
	public static void checkTag( final String tag ) {
		if(tag.length() < 3)
			throw new TagTerminalException( "A tag must be at least 3 chars long: " + tag );
		if(tag.length() > 16)
			throw new TagTerminalException( "The maximum length of a tag is 16: " + tag );
		final char c0 = tag.charAt( 0 );
		if(!(c0 >= 'a' && c0 <= 'z') && !(c0 >= 'à' && c0 <= 'ÿ' && c0 != '÷'))
			throw new TagTerminalException( "A tag must begin with a lower case char: " + tag );

		for(final char c : tag.toCharArray())
			if(!(c >= 'a' && c <= 'z') && !(c >= 'à' && c <= 'ÿ' && c != '÷') && !(c >= '0' && c <= '9') && c != '_')
				throw new TagTerminalException( "Invalid char in tag! Allowed are only 'a-z', '0-9' and '_': " + tag );
	}

	/**
	 * Repairs instead of rejecting. The input is lower-cased, padded with '_' to 3 chars, cut to
	 * 16, a non-letter first char is replaced by 'a' and any other disallowed char by '_'. For
	 * example "9X" becomes "9x_" and then "ax_", and the change is reported to the user.
	 */
	public static String normTag( final String tag ) {
		final StringBuilder sb = new StringBuilder( tag.toLowerCase() );
		while(sb.length() < 3)
			sb.append( '_' );
		if(sb.length() > 16)
			sb.setLength( 16 );

		final char c0 = sb.charAt( 0 );
		if(!(c0 >= 'a' && c0 <= 'z') && !(c0 >= 'à' && c0 <= 'ÿ' && c0 != '÷'))
			sb.setCharAt( 0, 'a' );
		for(int i = 0; i < sb.length(); i++) {
			final char c = sb.charAt( i );
			if(!(c >= 'a' && c <= 'z') && !(c >= 'à' && c <= 'ÿ' && c != '÷') && !(c >= '0' && c <= '9') && c != '_')
				sb.setCharAt( i, '_' );
		}
		final String result = sb.toString();
		if(!tag.equals( result ))
			Lib_TTOut.print( "Tag '" + tag + "' modified to: '" + result + "'" );

		return result;
	}

	private static void throwInvalidItemID( final String s ) {
		throw new TagTerminalException( "This is not a valid item ID: " + s );
	}
}
