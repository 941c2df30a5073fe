/*
 * Keeps directed links from a tag to a set of tags in memory and mirrors them in a CSV file named
 * after the config, one "key,value" line per link. `read` loads the file into the map, `link`
 * appends a single line, and `unlink` rewrites the whole file. `linkedWith` follows links onward,
 * so it also finds tags reached through other tags.
 */
package de.mn77.tagterminal.config;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.struct.I_Collection;
import de.mn77.base.data.struct.keypot.KeyPotItem;
import de.mn77.base.data.struct.keypot.KeyPotSet;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.U_TextFile;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class TagLinks {

	private final KeyPotSet<String, String> map = new KeyPotSet<>();
	private final File                      linkFile;



	public TagLinks(final I_Directory configDir, final String configName) {
		this.linkFile = configDir.fileMay(configName + I_TT_Config.LINK_FILE_SUFFIX).getFile();
	}



	public I_Table<String> getAll() {
		final I_Table<String> result = new ArrayTable<>(2);
		for(final KeyPotItem<String, String> item : this.map)
			for(final String val : item.pot)
				result.addRow(new String[] { item.key, val });
		return result;
	}

	/**
	 * A self-link is ignored, and a pair already present writes nothing. `link("a","b")` appends
	 * the line "a,b".
	 */
	public void link(final String key, final String value) throws Err_FileSys {
		if(key.equals(value)) return;

		final boolean added = this.map.put(key, value);

		if(added) {
			final String line = key + "," + value + "\n";
			try {
				U_TextFile.append(this.linkFile, line);
			}
			catch(final Err_FileSys e) {
				// A link that could not be saved is dropped again and the error goes to the caller.
				this.map.remove(key, value);
				throw e;
			}
		}
	}

	/**
	 * With links a→b, b→c and c→a, `linkedWith("a")` returns {b,c,a}; the start tag is included
	 * when a cycle leads back to it.
	 */
	public Collection<String> linkedWith(final String tag) {
		return this.iLinkedWith(tag, new HashSet<String>());
	}

	/**
	 * Each tag is followed once, so a cycle of links ends.
	 */
	private Collection<String> iLinkedWith(final String tag, final HashSet<String> followed) {
		final HashSet<String> result = new HashSet<String>();

		I_Collection<String> set = this.map.getPot(tag, null);
		if(set != null) {
			result.addAll(set);

			for(final String key : set) {
				// `followed` is shared by the whole traversal, so each tag is expanded at most
				// once.
				if(key.equals(tag) || !followed.add(key)) continue;
				final Collection<String> sub = this.iLinkedWith(key, followed);
				result.addAll(sub);
			}

			return result;
		}
		else return result;
	}

	/**
	 * Entries are added to the current map and nothing is cleared first; a missing file leaves the
	 * map unchanged.
	 */
	public void read() throws Err_FileSys {
		if(!this.linkFile.exists()) return;

		final String read = U_TextFile.read(this.linkFile);
		final List<String> lines = ConvertString.toLines(read);

		for(final String line : lines) {
			if(line.length() <= 0) continue;

			// A tag containing a comma, or a line without exactly two fields such as "a,b,c", is
			// reported and skipped.
			final String[] key_value = line.split(",");
			if(key_value.length != 2) {
				MOut.print("Invalid line: " + line);
				continue;
			}
			if(key_value[1].length() == 0) this.map.remove(key_value[0], key_value[1]);
			else this.map.put(key_value[0], key_value[1]);
		}
	}

	/**
	 * Unlinks the tags and rewrites the link file.
	 *
	 * @return true if it was existing.
	 */
	public boolean unlink(final String key, final String value) throws Err_FileSys {
		// The whole file is rewritten because a single line cannot be removed by appending.
		final boolean removed = this.map.remove(key, value);
		if(removed) this.write();
		return removed;
	}

	/**
	 * The file content is replaced with every pair, one per line; an empty map gives an empty
	 * file.
	 */
	public void write() throws Err_FileSys {
		final StringBuilder sb = new StringBuilder();
		for(final KeyPotItem<String, String> entry : this.map) {
			final String key = entry.key;
			for(final String value : entry.pot) {
				sb.append(key);
				sb.append(',');
				sb.append(value);
				sb.append('\n');
			}
		}

		U_TextFile.set(this.linkFile, sb.toString());
	}

}
