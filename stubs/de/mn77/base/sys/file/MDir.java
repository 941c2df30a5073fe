// Replacement for the maker's library, written for this project: an existing directory of the file system.
package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

import java.io.File;

public class MDir implements I_Directory {

	private final File dir;


	/**
	 * The directory must exist.
	 */
	public MDir(final String path) throws Err_FileSys {
		this(path, false);
	}

	/**
	 * With create a missing directory is created, with its parents.
	 */
	public MDir(final String path, final boolean create) throws Err_FileSys {
		final File f = new File(path).getAbsoluteFile();
		if(create && !f.exists() && !f.mkdirs()) throw new Err_FileSys("Directory could not be created: " + f);
		if(!f.isDirectory()) throw new Err_FileSys("Not a directory: " + f);
		this.dir = f;
	}


	@Override
	public I_Directory dirFlex(final String name) throws Err_FileSys {
		return new MDir(new File(this.dir, name).getPath(), true);
	}

	@Override
	public MFile fileAbsent(final String name) throws Err_FileSys {
		final File f = new File(this.dir, name);
		if(f.exists()) throw new Err_FileSys("File already exists: " + f);
		return new MFile(f);
	}

	@Override
	public MFile fileMay(final String name) {
		return new MFile(new File(this.dir, name));
	}

	@Override
	public MFile fileNextAbsent(final String prefix, final String suffix) {
		File f = new File(this.dir, prefix + "." + suffix);
		for(int i = 1; f.exists(); i++)
			f = new File(this.dir, prefix + i + "." + suffix);
		return new MFile(f);
	}

}
