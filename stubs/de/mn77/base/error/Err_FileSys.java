// Replacement for the maker's library, written for this project: the checked error for file system problems.
package de.mn77.base.error;

public class Err_FileSys extends Exception {

	private static final long serialVersionUID = 1L;


	public Err_FileSys(final String message) {
		super(message);
	}

	public Err_FileSys(final Throwable cause, final String message) {
		super(message + ": " + U_Exception.firstMessage(cause), cause);
	}

}
