/*
 * Holds constants shared by the program: defaults for debug, list length, indentation, name,
 * prompt mark and exit text.
 */
package de.mn77.tagterminal;

public class TAG_TERMINAL {

	public static final boolean  DEBUG                  = false;
	public static final int      LIST_DEFAULT_LENGTH    = 10;

	public static final String   INDENT_STRING          = "  ";
	/**
	 * Equals the length of `INDENT_STRING`; change both together.
	 */
	public static final int      INDENT_NUM             = 2;

	public static final String   NAME_SHORT             = "Xemy";

	public static final String   DEFAULT_PROMPT_MARK    = "\u203a ";
	public static final String   DEFAULT_EXIT_MESSAGE   = "Have a wonderful day!";

}
