// Replacement for the maker's library, written for this project: a file chosen in a directory.
package de.mn77.base.sys.file;

import java.io.File;

public class MFile {

	private final File file;


	MFile(final File file) {
		this.file = file;
	}


	public File getFile() {
		return this.file;
	}

}
