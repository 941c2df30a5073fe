/*
 * Unchecked error that is built from a default text, a message or a cause, and that can print
 * itself and then end the process with exit status 2.
 */
package de.mn77.tagterminal.exception;

import de.mn77.base.error.U_Exception;
import de.mn77.base.sys.MOut;

public class Err_Xemy extends RuntimeException {

	private static final long serialVersionUID = -6007573625554480032L;


	public Err_Xemy() {
		super( "Internal Xemy error!" );
	}

	public Err_Xemy(final String message) {
		super( message );
	}

	public Err_Xemy(final Throwable t) {
		super( U_Exception.firstMessage( t ), t );
	}


	public void show() {
		MOut.print( "--- Error ---",
			this.getMessage(),
			"Xemy will now be terminated. Sorry!"
		);
		System.exit( 2 );
	}

	/**
	 * Logs t and then each cause down its chain before show() exits, so the deepest cause is
	 * printed last.
	 */
	public void show(Throwable t) {
		MOut.error( t );
		while( t.getCause() != null ) {
			t = t.getCause();
			MOut.error( t );
		}
		this.show();
	}

}
