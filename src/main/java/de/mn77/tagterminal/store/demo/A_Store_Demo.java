/*
 * Demo store with no login data that reports every capability as off and only tracks a connected
 * flag; items() and tags() check that flag before handing out the stores supplied by the subclass.
 */
package de.mn77.tagterminal.store.demo;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_Runtime;
import de.mn77.tagterminal.store.A_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;

public abstract class A_Store_Demo extends A_Store {

	private boolean connected = false;


	public A_Store_Demo(final int storeID) {
		super( storeID, null );
	}


	@Override
	public boolean canHits() {return false;}

	@Override
	public boolean canTags() {return false;}

	@Override
	public boolean canTrash() {return false;}

	@Override
	public boolean canWrite() {return false;}


	@Override
	public void close() {
		this.connected = false;
	}

	@Override
	public String getInfo() {return "Demo";}

	@Override
	public String getType() {return "Demo";}

	@Override
	public final I_Store_Items<?> items() {
		// Calls made before connect(), or after close(), are reported through Err.invalid.
		if( !this.connected ) Err.invalid();
		return this.pItems();
	}

	@Override
	public final I_Store_Tags tags() {
		if( !this.connected ) Err.invalid();
		return this.pTags();
	}


	@Override
	protected void connect(final String[] loginData) throws Exception {
		// A second connect without a close() in between is refused.
		if( this.connected ) throw new Err_Runtime( "Already connected!" );
		this.connected = true;
	}


	protected abstract I_Store_Items<?> pItems();

	protected abstract I_Store_Tags pTags();

}
