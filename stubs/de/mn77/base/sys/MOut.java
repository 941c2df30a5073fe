// Replacement for the maker's library, written for this project: writes text to System.out and errors to System.err.
package de.mn77.base.sys;

import java.lang.reflect.Array;

public class MOut {

	private static String  lineBreak = "\n";


	/**
	 * Writes the object without a line break.
	 */
	public static void echo(final Object o) {
		System.out.print(MOut.iText(o));
		System.out.flush();
	}

	/**
	 * Writes to System.err with a line break. A Throwable is written as its class name and message.
	 */
	public static void error(final Object o) {
		final String text = o instanceof Throwable
			? o.getClass().getName() + ": " + ((Throwable)o).getMessage()
			: MOut.iText(o);
		System.err.print(text + MOut.lineBreak);
		System.err.flush();
	}

	/**
	 * This replacement has no debug mode.
	 */
	public static boolean isModeDebug() {
		return false;
	}

	/**
	 * Writes each object on its own line; without objects an empty line. Arrays are written as
	 * "[a, b]".
	 */
	public static void print(final Object... objects) {
		final StringBuilder sb = new StringBuilder();
		if(objects == null) sb.append("null").append(MOut.lineBreak);
		else if(objects.length == 0) sb.append(MOut.lineBreak);
		else for(final Object o : objects)
			sb.append(MOut.iText(o)).append(MOut.lineBreak);
		System.out.print(sb);
		System.out.flush();
	}

	/**
	 * E.g. "\r\n" while the terminal is in raw mode.
	 */
	public static void setLineBreak(final String lineBreak) {
		MOut.lineBreak = lineBreak;
	}

	/**
	 * Line breaks inside the text follow the current line break.
	 */
	private static String iText(final Object o) {
		String s;
		if(o != null && o.getClass().isArray()) {
			final StringBuilder sb = new StringBuilder("[");
			for(int i = 0; i < Array.getLength(o); i++) {
				if(i > 0) sb.append(", ");
				sb.append(MOut.iText(Array.get(o, i)));
			}
			s = sb.append(']').toString();
		}
		else
			s = String.valueOf(o);
		return MOut.lineBreak.equals("\n") ? s : s.replace("\r\n", "\n").replace("\n", MOut.lineBreak);
	}

}
