/*
 * Unchecked error for store and tag failures, built either from a message or by wrapping a cause.
 */
package de.mn77.tagterminal.exception;

import de.mn77.base.error.Err_Runtime;

public class TagTerminalException extends Err_Runtime {

	private static final long serialVersionUID = 832545864275537571L;


	public TagTerminalException(final String message) {
		super( message );
	}

	public TagTerminalException(final Throwable t) {
		super( t );
	}

}
