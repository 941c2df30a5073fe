// Replacement for the maker's library, written for this project: reads lines from System.in through one shared reader.
package de.mn77.base.sys;

import de.mn77.base.error.Err_Runtime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Every reader of System.in in this program must use readLine here, else buffered input gets lost
 * between two readers.
 */
public class MInput {

	private static BufferedReader reader = null;
	private static InputStream    source = null;


	/**
	 * The next line (UTF-8) without its line end, or null at the end of input.
	 */
	public static synchronized String readLine() throws IOException {
		// A new System.in gets a new reader.
		if(MInput.source != System.in) {
			MInput.source = System.in;
			MInput.reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		}
		return MInput.reader.readLine();
	}

	/**
	 * The first char of the trimmed line, or def for an empty line or the end of input.
	 */
	public static char readCharDefault(final char def) {
		final String s = MInput.readStringDefault("");
		return s.length() == 0 ? def : s.charAt(0);
	}

	/**
	 * The trimmed line, or def for an empty line or the end of input.
	 */
	public static String readStringDefault(final String def) {
		try {
			final String line = MInput.readLine();
			if(line == null) return def;
			final String s = line.trim();
			return s.length() == 0 ? def : s;
		}
		catch(final IOException e) {
			throw new Err_Runtime(e);
		}
	}

}
