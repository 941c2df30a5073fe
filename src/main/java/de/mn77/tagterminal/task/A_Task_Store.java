/*
 * Narrows A_Task to commands taking an optional store ID: at most one argument, no previous IdMap,
 * and the argument turned into a store ID before the subclass's three-argument exec runs.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_Comply;

public abstract class A_Task_Store extends A_Task {

	public A_Task_Store(final I_DataStoreManager dsm, final String[] args) {
		// Zero to one argument; a null IdMap is passed because store tasks do not work on a
		// previous result.
		super(dsm, null, args, 0, 1);
	}

	@Override
	protected final IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final Integer storeID = this.iArgumentStore(dsm, args);
		return this.exec(dsm, args, storeID);
	}

	protected abstract IdMap exec(I_DataStoreManager dsm, String[] args, Integer storeID);


	// INTERN ---------------------------------------------------------------------------------------------------------

	private Integer iArgumentStore(final I_DataStoreManager dsm, final String[] args) {
		// No argument yields a null store ID, which the subclasses read as "all stores"; otherwise
		// Lib_Comply.checkStoreID converts and validates it.
		return args.length == 0 ? null : Lib_Comply.checkStoreID(dsm, args[0]);
	}
}
