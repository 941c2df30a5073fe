// Replacement for the maker's library, written for this project: a line based terminal in cooked mode only.
package de.mn77.lib.terminal;

import de.mn77.base.sys.MInput;

import java.io.IOException;

/**
 * Stands in for a raw mode terminal: it never enters raw mode, so input is read line by line as
 * the system terminal delivers it. Output goes to System.out, input comes through MInput's shared
 * reader.
 */
public class MTerminal {

	private boolean debug  = false;
	private boolean closed = false;


	/**
	 * Flushes the output. Further calls do nothing.
	 */
	public synchronized void closeTerminal() {
		if(this.closed) return;
		this.closed = true;
		System.out.flush();
		this.iDebug("terminal closed");
	}

	/**
	 * Always false: this terminal has no raw mode.
	 */
	public boolean isInRawMode() {
		return false;
	}

	public void print(final Object o) {
		System.out.print(o);
		System.out.flush();
	}

	/**
	 * Writes the objects one after another, without separators.
	 */
	public void print(final Object[] objects) {
		final StringBuilder sb = new StringBuilder();
		for(final Object o : objects)
			sb.append(o);
		this.print(sb);
	}

	/**
	 * The next input line, or null at the end of input.
	 */
	public String readLine() throws IOException {
		final String line = MInput.readLine();
		this.iDebug(line == null ? "end of input" : "read " + line.length() + " chars");
		return line;
	}

	/**
	 * Reports the terminal's state changes to System.err.
	 */
	public void setDebug() {
		this.debug = true;
		this.iDebug("cooked mode only");
	}

	/**
	 * Switches to cooked mode for a command and returns whether raw mode was on before: always
	 * false here, the terminal is always cooked.
	 */
	public boolean temporaryCooked() {
		return false;
	}

	/**
	 * Returns to raw mode if rawBefore is true. This terminal has no raw mode, so nothing changes.
	 */
	public void temporaryReset(final boolean rawBefore) {
		if(rawBefore) this.iDebug("raw mode requested, staying in cooked mode");
	}

	private void iDebug(final String message) {
		if(this.debug) System.err.println("[terminal] " + message);
	}

}
