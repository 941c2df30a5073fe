// Replacement for the maker's library, written for this project: reads and writes whole UTF-8 text files.
package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public class U_TextFile {

	/**
	 * Appends the text; a missing file is created.
	 */
	public static void append(final File file, final String text) throws Err_FileSys {
		try {
			Files.writeString(file.toPath(), text, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		catch(final IOException e) {
			throw new Err_FileSys(e, "File could not be appended: " + file);
		}
	}

	public static String read(final File file) throws Err_FileSys {
		try {
			return Files.readString(file.toPath(), StandardCharsets.UTF_8);
		}
		catch(final IOException e) {
			throw new Err_FileSys(e, "File could not be read: " + file);
		}
	}

	/**
	 * Replaces the content of the file; a missing file is created.
	 */
	public static void set(final File file, final String text) throws Err_FileSys {
		try {
			Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
		}
		catch(final IOException e) {
			throw new Err_FileSys(e, "File could not be written: " + file);
		}
	}

}
