// Replacement for the maker's library, written for this project: ANSI escape sequences for the background colour.
package de.mn77.lib.terminal;

public enum CSI_COLOR_BG {

	DEFAULT(49);


	/**
	 * The escape sequence, e.g. ESC[49m.
	 */
	public final String color;


	CSI_COLOR_BG(final int code) {
		this.color = "\u001b[" + code + "m";
	}


	@Override
	public String toString() {
		return this.color;
	}

}
