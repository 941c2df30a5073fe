/*
 * Packs a database version into one int, with major in the bits above the lowest ten and minor in
 * those ten bits.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;

public class Lib_DBVersion {


	/**
	 * For example 5123 >> 10 gives major 5, and 5123 - 5120 gives minor 3.
	 */
	public static int[] decode( final int version ) {
		final int major = version >> 10;
		final int minor = version - (major << 10);
		return new int[]{major, minor};
	}

	/**
	 * encode(1, 1) gives 1024 + 1 = 1025. A minor value below 1024 keeps the two fields apart.
	 */
	public static int encode( final int major, final int minor ) {
		Err.ifOutOfBounds( 1, 999, major, minor );
		return (major << 10) + minor;
	}


	public static void main( final String[] args ) {
		MOut.print( encode( 1, 1 ) );
		MOut.print( decode( 1025 ) );

		MOut.print( encode( 5, 3 ) );
		MOut.print( decode( 5123 ) );
	}
}
