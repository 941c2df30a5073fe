/*
 * Contract for a controller that runs terminal commands against a data store manager and hands
 * back the resulting ID map.
 */
package de.mn77.tagterminal.control;

import de.mn77.base.data.util.U_StringArray;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;

public interface I_TaskControl {

	/**
	 * Returns args unchanged when contextTags is null or empty; otherwise returns args
	 * concatenated with contextTags through U_StringArray.concat.
	 */
	default String[]	addContext(final String[] args, final String[] contextTags) {
		return contextTags == null || contextTags.length == 0 ? args : U_StringArray.concat(args, contextTags);
	}

	TASK_DEFAULT	defaultTask();
	IdMap			runEmpty(I_DataStoreManager dsm, IdMap idMap);
	IdMap			runOpen(I_DataStoreManager dsm, IdMap idMap, String[] args);
	IdMap			runTask(String cmd, I_DataStoreManager dsm, IdMap idMap, String[] args, String[] contextTags);
}
