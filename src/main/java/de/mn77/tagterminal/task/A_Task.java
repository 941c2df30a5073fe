/*
 * Base for every terminal command: the constructor stores the data store manager and previous
 * IdMap, takes the arguments from the raw input and validates their count, and exec() passes all
 * three to the subclass's exec. Argument validation happens at construction, so a task object only
 * exists when its argument count is acceptable.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.MN;
import de.mn77.base.data.util.U_StringArray;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.util.Lib_Task;

public abstract class A_Task {

	private final String[]        args;
	private final I_DataStoreManager dsm;
	private final IdMap           idMap;

	public A_Task(final I_DataStoreManager dsm, final IdMap map, final String[] input, final int min, final Integer max) {
		this.dsm = dsm;
		this.idMap = map;
		// When Lib_Task.emptyInput reports the input empty, the task gets no arguments; otherwise
		// arguments are taken from input index 1 on.
		this.args = Lib_Task.emptyInput(input) ? new String[0] : U_StringArray.cutFrom(input, 1);
		// Must follow the args assignment, since checkArguments reads this.args; a failed check
		// throws TagTerminalException from the constructor.
		this.checkArguments(min, max);
	}

	public final IdMap exec() {
		return this.exec(this.dsm, this.idMap, this.args);
	}

	protected abstract IdMap exec(I_DataStoreManager dsm, IdMap idMap, String[] args);


	// INTERN ---------------------------------------------------------------------------------------------------------

	private void checkArguments(final int min, final Integer max) {
		final int len = this.args.length;
		String message = null;

		// A null max means no upper limit, e.g. min 2, max null, 1 argument gives "Need 2 or more
		// argument(s), but got only 1".
		if(len < min)
			if(max == null)
				message = "Need " + min + " or more argument(s), but got only " + len;
			else
				message = "Need " + min + " argument(s), but got " + len;

		// Only checked when the lower bound passed, so at most one message is produced; e.g. max 1
		// with 3 arguments reports too many.
		if(message == null && max != null && len > max)
			message = String.format("Too many arguments! Only %d %s needed, but got %d", max, MN.numerus(max, "is", "are"), len);

		if(message != null)
			throw new TagTerminalException(message);
	}
}
