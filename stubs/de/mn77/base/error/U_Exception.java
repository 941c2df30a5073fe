// Replacement for the maker's library, written for this project: helpers for exceptions.
package de.mn77.base.error;

public class U_Exception {

	/**
	 * The first non-null message along the cause chain, else the class name of t.
	 */
	public static String firstMessage(final Throwable t) {
		for(Throwable cur = t; cur != null; cur = cur.getCause())
			if(cur.getMessage() != null) return cur.getMessage();
		return t == null ? "null" : t.getClass().getName();
	}

}
