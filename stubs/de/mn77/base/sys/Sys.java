// Replacement for the maker's library, written for this project: facts about the running system.
package de.mn77.base.sys;

public class Sys {

	/**
	 * The working directory of the program.
	 */
	public static String getCurrentDir() {
		return System.getProperty("user.dir");
	}

}
