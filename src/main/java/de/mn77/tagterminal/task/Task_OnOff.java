package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;

/**
 * Switches a store on or off. A store that is off is left out of every search and list.
 */
public class Task_OnOff extends A_Task {

	private final boolean on;


	public Task_OnOff(final I_DataStoreManager dsm, final String[] input, final boolean on) {
		super(dsm, null, input, 1, 1);
		this.on = on;
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final Integer storeID = Lib_Comply.checkStoreID(dsm, args[0]);
		dsm.getDataStoreMapFull().get(storeID).setEnabled(this.on);
		Lib_TTOut.print("Store " + storeID + " is now " + (this.on ? "on" : "off") + ".");
		// The short IDs of the old map may point into a store that is now off.
		return new IdMap();
	}
}
