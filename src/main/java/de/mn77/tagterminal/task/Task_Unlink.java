/*
 * Removes the link from the first tag argument to the second and reports whether such a link
 * existed. The IdMap passed in is returned unchanged.
 */
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;

public class Task_Unlink extends A_Task {

	public Task_Unlink(final I_DataStoreManager dsm, final IdMap idMap, final String[] input) {
		super(dsm, idMap, input, 2, 2);
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final String tagBase = args[0];
		final String tagTarget = args[1];

		// Both tags are checked before the store manager is asked; unlinkTags returning false
		// gives the "Not linked" message rather than an error.
		Lib_Comply.checkTag(tagBase);
		Lib_Comply.checkTag(tagTarget);

		final boolean done = dsm.unlinkTags(tagBase, tagTarget);
		final String message = done
			? "Link removed: " + tagBase + " --> " + tagTarget
			: "Not linked: " + tagBase + " --> " + tagTarget;

		Lib_TTOut.print(message);
		return idMap;
	}
}
