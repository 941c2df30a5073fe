// Replacement for the maker's library, written for this project: a config value of the form Type(arg, arg, ...).
package de.mn77.miniconf.result;

public class MIniConfObject {

	public final String   type;
	/**
	 * Trimmed; empty for "Type()".
	 */
	public final String[] args;


	MIniConfObject(final String type, final String[] args) {
		this.type = type;
		this.args = args;
	}

}
