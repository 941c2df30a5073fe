/*
 * Shows a block of text to the user, either printed straight to the console or written to a
 * temporary file that an external viewer command opens. show maps the viewer name to a command
 * line, and iOutput writes the file, runs the command with the file path and removes the file
 * afterwards. The file name prefix comes from the task tool given to the constructor.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.cmd.SysCmd;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.tagterminal.data.I_TaskTool;

import java.io.File;

public class ItemShow {

	public static final String VIEWER_DEFAULT = "default";
	public static final String VIEWER_DIRECT  = "direct";
	public static final String[] VIEWERS = {
		ItemShow.VIEWER_DEFAULT,
		ItemShow.VIEWER_DIRECT,
		"pager",
		"less",
		"more",
		"most",
		"lynx",
		"links",
		"xbrowser"
	};


	/**
	 * Joins all VIEWERS in their array order, with the delimiter only between items; with ", " the
	 * result begins "default, direct, pager, ...".
	 */
	public static String viewersToList( final String delimiter ) {
		final StringBuilder sb = new StringBuilder();
		for(final String item : ItemShow.VIEWERS) {
			if(sb.length() > 0)
				sb.append( delimiter );
			sb.append( item );
		}
		return sb.toString();
	}


	private final I_TaskTool<?> tool;


	public ItemShow( final I_TaskTool<?> taskTool ) {
		this.tool = taskTool;
	}

	/**
	 * A null viewer becomes "default", which runs "pager", but a blank one becomes "direct" and
	 * prints to the console. Names match case-insensitively after trimming. An unknown name is run
	 * as the command exactly as typed, keeping its case.
	 */
	public void show( final String viewer, final String output ) {
		final String suffix = ".txt";
		String name = viewer;
		if(name == null)
			name = ItemShow.VIEWER_DEFAULT;
		name = name.trim();
		if(name.length() == 0)
			name = ItemShow.VIEWER_DIRECT;

		switch (name.toLowerCase()) {
			case ItemShow.VIEWER_DIRECT:
				MOut.print( output );
				return;

			case ItemShow.VIEWER_DEFAULT:
				this.iOutput( output, "pager", true, suffix );
				return;

			case "pager":
				this.iOutput( output, "pager", true, suffix );
				return;

			case "less":
				this.iOutput( output, "less -R", true, suffix );
				return;

			case "xbrowser":
				this.iOutput( output, "xdg-open", true, suffix );
				return;
		}
		this.iOutput( output, name, true, suffix );
	}

	/**
	 * Every caller passes wait as true, so the temporary file is deleted after the command
	 * returns. Any exception, including a failed write or command, goes to Err.exit.
	 */
	private void iOutput( final String text, final String cmd, final boolean wait, final String suffix ) {
		try {
			final File tmpFile = File.createTempFile( this.tool.getFilePrefix(), suffix );
			U_TextFile.set( tmpFile, text );
			SysCmd.exec( true, wait, cmd, new String[]{tmpFile.getAbsolutePath()} );
			if(wait)
				tmpFile.delete();
		}
		catch( final Exception e ) {
			Err.exit( e );
		}
	}
}
