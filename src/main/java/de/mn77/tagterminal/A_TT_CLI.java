/*
 * Runs an interactive command loop over a data store. `start` opens the terminal, adds a shutdown
 * hook that closes it, connects the store through the subclass and shows the headline. It then
 * runs any command-line arguments once and calls `runTerminal` until that returns false, closing
 * the store in a finally block. Each pass takes a line, either a given start command or input read
 * at a colored prompt built from the `TaskControl` context tags and ID map, and hands its
 * space-split words to `TaskControl`. Subclasses supply the connection, texts, debug flag and
 * start command.
 */
package de.mn77.tagterminal;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.lib.terminal.CSI_COLOR_BG;
import de.mn77.lib.terminal.CSI_COLOR_FG;
import de.mn77.lib.terminal.MTerminal;
import de.mn77.tagterminal.control.I_TaskControl;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;

import java.io.IOException;

public abstract class A_TT_CLI {

	/**
	 * Given to the `TaskControl` that `start` creates; null when the no-argument constructor is
	 * used.
	 */
	final I_TaskControl override;



	public A_TT_CLI() {
		this.override = null;
	}

	public A_TT_CLI(final I_TaskControl override) {
		this.override = override;
	}



	/**
	 * Returns true to keep the loop going; a null `in` means a line is read from the terminal. A
	 * null line (end of input) or "exit", "quit" or "q" ends the session: the exit message is
	 * printed, the terminal is closed and false is returned.
	 */
	public boolean runTerminal(final MTerminal terminal, final String in, final I_DataStoreManager dsm, final TaskControl tc) throws IOException, Err_FileSys {
		String uin = in;

		if(uin == null) uin = iReadLine(terminal, tc, dsm.getPromptPrefix(this.pPromptPrefix()));

		if(uin != null && !uin.equals("exit") && !uin.equals("quit") && !uin.equals("q")) {
			// The raw state before the command is kept and handed to `temporaryReset`, so the
			// terminal mode is changed only while this one command runs.
			final boolean rawBefore = terminal.temporaryCooked();
			this.exec(uin, dsm, tc);
			terminal.temporaryReset(rawBefore);
			return true;
		}

		// In raw mode a line feed alone does not return to column zero, so "\r\n" is needed there.
		final String newLine = terminal.isInRawMode() ? "\r\n" : "\n";
		terminal.print(newLine);
		terminal.print(this.pExitMessage() + newLine);
		terminal.print(newLine);
		terminal.closeTerminal();

		return false;
	}

	public void start(final String config) throws Err_FileSys, IOException {
		this.start(config, null);
	}

	public void start(final String config, final String[] args) throws Err_FileSys, IOException {
		final MTerminal terminal = new MTerminal();
		if(this.pIsDebug()) terminal.setDebug();

		// Makes all `MOut` output use the same raw-mode line break.
		if(terminal.isInRawMode()) MOut.setLineBreak("\r\n");

		// `closeTerminal` then also runs when the JVM shuts down without reaching the normal exit
		// path.
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				terminal.closeTerminal();
			}
		});

		final I_DataStoreManager dsm = this.pConnect(config);
		final String title = dsm.getTitle(this.pGetTitle());
		this.pHeadline(terminal, title);
		final TaskControl tc = new TaskControl(this.override);
		String startCmd = this.pStartCmd();

		// With arguments, they run once as a command and the configured start command is skipped;
		// the interactive loop still follows.
		if(args != null) {
			startCmd = null;
			try {
				tc.exec(dsm, args);
			}
			catch(final RuntimeException re) {
				if(this.pIsDebug()) Err.show(re);
				else MOut.error(re.getMessage());
			}
		}

		boolean run = true;
		try {
			while(run) {
				run = this.runTerminal(terminal, startCmd, dsm, tc);
				// The start command applies only to the first pass; later passes read from the
				// terminal.
				startCmd = null;
			}
		}
		finally {
			dsm.close();
		}
	}



	protected abstract I_DataStoreManager pConnect(String config);

	protected abstract String pExitMessage();

	protected abstract String pGetTitle();

	protected abstract void pHeadline(MTerminal terminal, String title);

	protected abstract boolean pIsDebug();

	protected abstract String pPromptPrefix();

	protected abstract String pPromptSuffix();

	protected abstract String pStartCmd();



	/**
	 * Splits on single spaces after trimming: " list work " gives ["list","work"], while "a  b"
	 * gives ["a","","b"]. A `RuntimeException` is reported without ending the loop, and
	 * `Err_FileSys` goes to the caller.
	 */
	private void exec(String cmd, final I_DataStoreManager dsm, final TaskControl tc) throws Err_FileSys {
		cmd = cmd.trim();
		final String[] args = cmd.split(" ");

		try {
			tc.exec(dsm, args);
		}
		catch(final RuntimeException re) {
			if(this.pIsDebug()) Err.show(re);
			else MOut.error(re.getMessage());
		}
	}

	/**
	 * Builds "prefix [tag1,tag2] " followed by the ID-map part and the suffix; the bracket part
	 * appears only with context tags. Color codes are added only in raw mode, so a cooked terminal
	 * gets plain text.
	 */
	private String iPrompt(final IdMap map, final TaskControl tc, final boolean isRawMode, final String fgColor, final String prefix) {
		final StringBuilder sb = new StringBuilder();
		final String[] contextTags = tc.getContextTags();

		if(isRawMode) sb.append(fgColor);
		sb.append(prefix);
		sb.append(' ');

		if(contextTags != null && contextTags.length > 0) {
			final String context = ConvertArray.toString(",", contextTags);
			if(isRawMode) sb.append(CSI_COLOR_FG.DARKGRAY);
			sb.append('[');
			if(isRawMode) sb.append(CSI_COLOR_FG.LIGHTGREEN);
			sb.append(context);
			if(isRawMode) sb.append(CSI_COLOR_FG.DARKGRAY);
			sb.append(']');
			sb.append(' ');
		}

		if(isRawMode) sb.append(CSI_COLOR_FG.GRAY);
		sb.append(map.prompt("- ", "? "));
		if(isRawMode) sb.append(fgColor);
		sb.append(this.pPromptSuffix());
		return sb.toString();
	}

	private String iReadLine(final MTerminal terminal, final TaskControl tc, final String prefix) throws IOException {
		final boolean isRawMode = terminal.isInRawMode();
		final String FG_COLOR = CSI_COLOR_FG.LIGHTBLUE.color;

		final IdMap map = tc.getIDMap();
		final String prompt = this.iPrompt(map, tc, isRawMode, FG_COLOR, prefix);

		// The background is reset before the prompt and the foreground after it, so typed text is
		// not colored. The line break after reading is printed here because raw input does not
		// produce one.
		if(isRawMode) {
			terminal.print(new Object[] { CSI_COLOR_BG.DEFAULT, prompt, CSI_COLOR_FG.DEFAULT });
			final String input = terminal.readLine();
			terminal.print("\r\n");
			return input;
		}
		terminal.print(prompt);
		return terminal.readLine();
	}

}
