/*
 * Base store holding the store ID, the login data and an enabled flag; the public connect() passes
 * the stored login to the subclass hook.
 */
package de.mn77.tagterminal.store;

public abstract class A_Store implements I_Store {

	protected final String[] loginData;
	private final int         storeID;
	private boolean           enabled = true;


	public A_Store(final int storeID, final String[] login) {
		this.storeID = storeID;
		this.loginData = login;
	}


	@Override
	public final void connect() throws Exception {
		this.connect( this.loginData );
	}

	@Override
	public final int getStoreID() {
		return this.storeID;
	}

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public void setEnabled(final boolean b) {
		this.enabled = b;
	}


	/**
	 * Receives the login array given to the constructor; demo stores pass null here.
	 */
	protected abstract void connect(String[] login) throws Exception;

}
