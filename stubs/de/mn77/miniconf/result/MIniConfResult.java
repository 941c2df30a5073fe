// Replacement for the maker's library, written for this project: the keys and values read from a config file.
package de.mn77.miniconf.result;

import de.mn77.base.error.Err_Runtime;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Values are kept as text; getObject parses "Type(a, b)" when asked. Keys carry their section
 * prefix, e.g. "general.title".
 */
public class MIniConfResult {

	private static final Pattern OBJECT = Pattern.compile("([A-Za-z_][A-Za-z0-9_]*)\\((.*)\\)");

	private final HashMap<String, String> values;


	public MIniConfResult(final Map<String, String> values) {
		this.values = new HashMap<>(values);
	}


	/**
	 * true/yes/on/1 or false/no/off/0, any case; another value throws.
	 */
	public boolean getBoolean(final String key, final boolean def) {
		final String value = this.values.get(key);
		if(value == null) return def;
		switch(value.toLowerCase()) {
			case "true":
			case "yes":
			case "on":
			case "1":
				return true;
			case "false":
			case "no":
			case "off":
			case "0":
				return false;
			default:
				throw new Err_Runtime("Not a boolean value for '" + key + "': " + value);
		}
	}

	/**
	 * A value that is no whole number throws.
	 */
	public int getInteger(final String key, final int def) {
		final String value = this.values.get(key);
		if(value == null) return def;
		try {
			return Integer.parseInt(value);
		}
		catch(final NumberFormatException e) {
			throw new Err_Runtime("Not an integer value for '" + key + "': " + value);
		}
	}

	/**
	 * A value that is not of the form Type(args) throws.
	 */
	public MIniConfObject getObject(final String key, final MIniConfObject def) {
		final String value = this.values.get(key);
		if(value == null) return def;
		final Matcher m = MIniConfResult.OBJECT.matcher(value);
		if(!m.matches()) throw new Err_Runtime("Not an object value for '" + key + "': " + value);
		final String inner = m.group(2).trim();
		final String[] args = inner.length() == 0 ? new String[0] : inner.split(",", -1);
		for(int i = 0; i < args.length; i++)
			args[i] = args[i].trim();
		return new MIniConfObject(m.group(1), args);
	}

	/**
	 * Null when the key is absent.
	 */
	public String getString(final String key) {
		return this.values.get(key);
	}

	public String getString(final String key, final String def) {
		return this.values.getOrDefault(key, def);
	}

}
