/*
 * Starts the terminal: a leading "--config NAME" pair picks the config, and any words left over
 * become a command that the inherited start routine runs first. The overridden hooks give the base
 * class a store manager built from that config name, the title and prompt parts, the debug flag,
 * the exit message and "b" as the start command.
 */
package de.mn77.tagterminal;

import de.mn77.base.data.util.U_StringArray;
import de.mn77.lib.terminal.MTerminal;
import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.data.DataStoreManager;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.Err_Xemy;

/**
 * Starts the terminal: [--config NAME] [COMMAND ARGS...]. A given command runs once before the
 * prompt.
 */
public class TT_CLI extends A_TT_CLI {

	public static void main(final String[] args) throws Exception {
		String config = I_TT_Config.DEFAULT_CONFIGNAME;
		String[] command = args;
		// At least two arguments are needed, so a lone "--config" stays a command word. For
		// example {"--config","work","s","foo"} gives the config "work" and the command
		// {"s","foo"}.
		if(args.length >= 2 && args[0].equals("--config")) {
			config = args[1];
			command = U_StringArray.cutFrom(args, 2);
		}

		try {
			// An empty command array is passed as null, so start can tell that no command was
			// given. An Err_Xemy is shown instead of ending the program with a stack trace.
			new TT_CLI().start(config, command.length == 0 ? null : command);
		}
		catch(final Err_Xemy e) {
			e.show();
		}
	}


	@Override
	protected I_DataStoreManager pConnect(final String config) {
		return new DataStoreManager(config);
	}

	@Override
	protected String pExitMessage() {
		return TAG_TERMINAL.DEFAULT_EXIT_MESSAGE;
	}

	@Override
	protected String pGetTitle() {
		return TAG_TERMINAL.NAME_SHORT;
	}

	@Override
	protected void pHeadline(final MTerminal terminal, final String title) {
		terminal.print(title + "\n\n");
	}

	@Override
	protected boolean pIsDebug() {
		return TAG_TERMINAL.DEBUG;
	}

	@Override
	protected String pPromptPrefix() {
		return TAG_TERMINAL.NAME_SHORT;
	}

	@Override
	protected String pPromptSuffix() {
		return TAG_TERMINAL.DEFAULT_PROMPT_MARK;
	}

	@Override
	protected String pStartCmd() {
		return "b";
	}

}
