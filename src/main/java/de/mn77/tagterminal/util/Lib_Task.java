/*
 * Precondition checks on stores and simple classification of command-line input for the task
 * commands. Failures are reported as TagTerminalException.
 */
package de.mn77.tagterminal.util;

import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;

public class Lib_Task {

	public static void checkTrash( final I_Store store ) {
		if(!store.canTrash())
			throw new TagTerminalException( "This store does not support trash functionality: " + store.getStoreID() );
	}

	public static void checkWrite( final I_Store store ) {
		if(store == null)
			throw new TagTerminalException( "Missing or invalid store definition!" );
		if(!store.canWrite())
			throw new TagTerminalException( "This store is readonly: " + store.getStoreID() );
	}

	/**
	 * Counts as empty when args is null, has no elements, or has one element that is blank after
	 * trimming. Two blank args are not empty.
	 */
	public static boolean emptyInput( final String[] args ) {
		if(args != null && args.length != 0 && (args.length != 1 || args[0].trim().length() != 0))
			return false;
		return true;
	}

	/**
	 * "3" is a STORE, "12" or "3#4" is an ITEM, and anything else, including "0..." and "abc", is
	 * a TAG. Empty input throws.
	 */
	public static ARG_TYPE identify( final String arg ) {
		final int len = arg.length();
		if(len < 1)
			throw new TagTerminalException( "Got unknown argument: " + arg );

		final char c0 = arg.charAt( 0 );
		final boolean isNumber = c0 >= '1' && c0 <= '9';
		if(len == 1 && isNumber)
			return ARG_TYPE.STORE;
		if(isNumber)
			return ARG_TYPE.ITEM;
		if(!isNumber)
			return ARG_TYPE.TAG;

		throw new TagTerminalException( "Got unknown argument: " + arg );
	}
}
