/*
 * Replaces the session's context tags in TaskControl with all given arguments and prints the new
 * context; the previous IdMap is passed on in a new IdMap.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.error.Err;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_TTOut;

public class Task_Context extends A_Task {

	private final TaskControl tc;

	public Task_Context(final I_DataStoreManager dsm, final IdMap last, final String[] input, final TaskControl tc) {
		super(dsm, last, input, 0, null);
		this.tc = tc;
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		Err.ifNull(args);
		// Zero arguments pass an empty array, which is reported as no context.
		this.tc.setContextTags(args);

		if(args.length == 0)
			Lib_TTOut.print("No context defined.");
		else
			Lib_TTOut.print("New context: " + ConvertArray.toString(",", args));

		return new IdMap(idMap);
	}
}
