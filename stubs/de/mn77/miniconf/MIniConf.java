// Replacement for the maker's library, written for this project: reads a small INI-like config file.
package de.mn77.miniconf;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.miniconf.result.MIniConfResult;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Line forms: "key = value", "# comment", blank, "[section]". A section prefixes the keys below it
 * with "section."; keys and values are trimmed; a later key replaces an earlier one.
 */
public class MIniConf {

	/**
	 * A line of another form throws Err_FileSys naming file and line number.
	 */
	public static MIniConfResult parse(final File file) throws Err_FileSys {
		final List<String> lines = ConvertString.toLines(U_TextFile.read(file));
		final HashMap<String, String> values = new HashMap<>();
		String prefix = "";

		for(int nr = 1; nr <= lines.size(); nr++) {
			final String line = lines.get(nr - 1).trim();
			if(line.length() == 0 || line.startsWith("#")) continue;

			if(line.startsWith("[") && line.endsWith("]")) {
				final String section = line.substring(1, line.length() - 1).trim();
				if(section.length() == 0) MIniConf.iError(file, nr, line);
				prefix = section + ".";
				continue;
			}

			final int eq = line.indexOf('=');
			if(eq < 1) MIniConf.iError(file, nr, line);
			// The line is trimmed and does not start with '=', so the key is never empty.
			final String key = line.substring(0, eq).trim();
			values.put(prefix + key, line.substring(eq + 1).trim());
		}
		return new MIniConfResult(values);
	}

	private static void iError(final File file, final int nr, final String line) throws Err_FileSys {
		throw new Err_FileSys("Invalid line " + nr + " in " + file + ": " + line);
	}

}
