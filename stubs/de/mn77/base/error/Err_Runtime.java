// Replacement for the maker's library, written for this project: the unchecked error of this library.
package de.mn77.base.error;

public class Err_Runtime extends RuntimeException {

	private static final long serialVersionUID = 1L;


	public Err_Runtime(final String message) {
		super(message);
	}

	/**
	 * The message is the first message found along the cause chain.
	 */
	public Err_Runtime(final Throwable cause) {
		super(U_Exception.firstMessage(cause), cause);
	}

}
