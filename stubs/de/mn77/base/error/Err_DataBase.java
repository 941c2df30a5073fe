// Replacement for the maker's library, written for this project: the unchecked error for database problems.
package de.mn77.base.error;

public class Err_DataBase extends RuntimeException {

	private static final long serialVersionUID = 1L;


	public Err_DataBase(final String message) {
		super(message);
	}

	/**
	 * The message is followed by the details, e.g. "Query failed: SELECT 1 | Table missing".
	 */
	public Err_DataBase(final Throwable cause, final String message, final Object... details) {
		super(Err.describe(message, details) + " | " + U_Exception.firstMessage(cause), cause);
	}

}
