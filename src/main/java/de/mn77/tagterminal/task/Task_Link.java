package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;

/**
 * Links the first tag to the second, so tagging a page with the first also sets the second. Both
 * tags are checked before the store manager is called.
 */
public class Task_Link extends A_Task {

	public Task_Link(final I_DataStoreManager dsm, final IdMap idMap, final String[] input) {
		super(dsm, idMap, input, 2, 2);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final String tagBase = args[0];
		final String tagTarget = args[1];

		Lib_Comply.checkTag(tagBase);
		Lib_Comply.checkTag(tagTarget);

		dsm.linkTags(tagBase, tagTarget);
		Lib_TTOut.print("Linked: " + tagBase + " --> " + tagTarget);
		return idMap;
	}
}
