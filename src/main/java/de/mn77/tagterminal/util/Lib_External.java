/*
 * Opens a file in an external text editor, either a graphical one or a terminal one, using the
 * command configured in the data store manager.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.sys.cmd.SysCmd;
import de.mn77.tagterminal.data.I_DataStoreManager;

public class Lib_External {


	public static final String[] XEDITORS = {
		"default",
		"xedit",
		"mousepad",
		"xfwrite",
		"gedit",
		"pluma",
		"kate"
	};

	public static final String[] EDITORS = {
		"default",
		"editor",
		"mcedit",
		"nano"
	};


	/**
	 * An unset, empty or "default" setting (checked case-insensitively) falls back to index 1 of
	 * the matching list, which is "xedit" for gui and "editor" for the terminal. Any other value
	 * is used as the command.
	 */
	public static void editFile( final I_DataStoreManager dsm, final String absolutePath, final boolean gui ) throws Exception {
		final String conf = gui ? dsm.getEditEditorX() : dsm.getEditEditor();
		final boolean useDefault = conf == null || conf.length() == 0 || conf.toLowerCase().equals( "default" );
		final String cmd = useDefault ? gui ? Lib_External.XEDITORS[1] : Lib_External.EDITORS[1] : conf;
		Lib_External.iStart( cmd, absolutePath );
	}


	private static void iStart( final String command, final String absolutePath ) throws Exception {
		SysCmd.exec( true, true, command, new String[]{absolutePath} );
	}
}
