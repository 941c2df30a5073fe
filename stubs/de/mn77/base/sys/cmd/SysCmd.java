// Replacement for the maker's library, written for this project: starts external programs.
package de.mn77.base.sys.cmd;

import java.io.IOException;
import java.util.ArrayList;

public class SysCmd {

	/**
	 * Splits cmd at spaces, appends the args and starts the program. With inheritTerminal it uses
	 * this program's stdin, stdout and stderr, else its output is discarded. With wait the call
	 * returns when the program has ended.
	 */
	public static void exec(final boolean inheritTerminal, final boolean wait, final String cmd, final String[] args) throws IOException, InterruptedException {
		final ArrayList<String> command = new ArrayList<>();
		for(final String part : cmd.trim().split(" +"))
			command.add(part);
		if(args != null) for(final String arg : args)
			command.add(arg);

		final ProcessBuilder pb = new ProcessBuilder(command);
		if(inheritTerminal) pb.inheritIO();
		else pb.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD);

		final Process process = pb.start();
		if(wait) process.waitFor();
	}

}
