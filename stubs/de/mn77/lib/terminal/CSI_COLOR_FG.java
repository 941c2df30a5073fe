// Replacement for the maker's library, written for this project: ANSI escape sequences for the text colour.
package de.mn77.lib.terminal;

public enum CSI_COLOR_FG {

	DEFAULT(39),
	GRAY(37),
	DARKGRAY(90),
	LIGHTGREEN(92),
	LIGHTBLUE(94);


	/**
	 * The escape sequence, e.g. ESC[94m.
	 */
	public final String color;


	CSI_COLOR_FG(final int code) {
		this.color = "\u001b[" + code + "m";
	}


	@Override
	public String toString() {
		return this.color;
	}

}
