// Replacement for the maker's library, written for this project: throws and shows errors.
package de.mn77.base.error;

public class Err {

	/**
	 * Shows the throwable and ends the program with status 1.
	 */
	public static void exit(final Throwable t) {
		Err.show(t);
		System.exit(1);
	}

	/**
	 * Throws: the call is not allowed here. Declared with a result so callers can write "throw
	 * Err.forbidden()".
	 */
	public static RuntimeException forbidden(final Object... details) {
		throw new Err_Runtime(Err.describe("Forbidden", details));
	}

	/**
	 * Throws if one of the values is outside min..max.
	 */
	public static void ifOutOfBounds(final int min, final int max, final int... values) {
		for(final int value : values)
			if(value < min || value > max) throw new Err_Runtime("Value out of bounds: " + value + " (allowed: " + min + " to " + max + ")");
	}

	/**
	 * Throws if the array or one of its items is null. A single array argument is checked item by
	 * item.
	 */
	@SafeVarargs
	public static <T> void ifNull(final T... objects) {
		if(objects == null) throw new Err_Runtime("Value is null");
		for(int i = 0; i < objects.length; i++)
			if(objects[i] == null) throw new Err_Runtime("Value is null (argument " + (i + 1) + " of " + objects.length + ")");
	}

	/**
	 * Throws if the value is below min.
	 */
	public static void ifTooSmall(final double min, final double value) {
		if(value < min) throw new Err_Runtime("Value too small: " + value + " (minimum: " + min + ")");
	}

	/**
	 * Throws: this state should never be reached.
	 */
	public static RuntimeException impossible(final Object... details) {
		throw new Err_Runtime(Err.describe("Impossible state", details));
	}

	/**
	 * Throws: the call or value is invalid.
	 */
	public static RuntimeException invalid(final Object... details) {
		throw new Err_Runtime(Err.describe("Invalid", details));
	}

	/**
	 * Prints the stack trace to System.err.
	 */
	public static void show(final Throwable t) {
		t.printStackTrace();
	}

	/**
	 * "text: detail1, detail2", or only the text without details.
	 */
	static String describe(final String text, final Object... details) {
		if(details == null || details.length == 0) return text;
		final StringBuilder sb = new StringBuilder(text);
		sb.append(": ");
		for(int i = 0; i < details.length; i++) {
			if(i > 0) sb.append(", ");
			sb.append(details[i]);
		}
		return sb.toString();
	}

}
