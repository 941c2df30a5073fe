// Replacement for the maker's library, written for this project: well-known directories of the user.
package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

import java.io.File;

public class SysDir {

	/**
	 * The home directory (user.home).
	 */
	public static I_Directory home() throws Err_FileSys {
		return new MDir(System.getProperty("user.home"));
	}

	/**
	 * $XDG_CONFIG_HOME/name, else user.home/.config/name; created if missing.
	 */
	public static I_Directory userConfig(final String name) throws Err_FileSys {
		final String xdg = System.getenv("XDG_CONFIG_HOME");
		final File base = xdg != null && xdg.length() > 0
			? new File(xdg)
			: new File(System.getProperty("user.home"), ".config");
		return new MDir(new File(base, name).getPath(), true);
	}

}
