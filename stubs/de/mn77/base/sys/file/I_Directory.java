// Replacement for the maker's library, written for this project: a directory that hands out files and sub directories.
package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

public interface I_Directory {

	/**
	 * The sub directory, created if missing.
	 */
	I_Directory dirFlex(String name) throws Err_FileSys;

	/**
	 * The file, which must not exist yet.
	 */
	MFile fileAbsent(String name) throws Err_FileSys;

	/**
	 * The file, whether it exists or not.
	 */
	MFile fileMay(String name);

	/**
	 * The first of "prefix.suffix", "prefix1.suffix", "prefix2.suffix", ... that does not exist.
	 */
	MFile fileNextAbsent(String prefix, String suffix);

}
