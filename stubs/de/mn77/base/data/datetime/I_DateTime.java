// Replacement for the maker's library, written for this project: a point in time, ordered by its milliseconds.
package de.mn77.base.data.datetime;

public interface I_DateTime extends Comparable<I_DateTime> {

	I_Date getDate();

	/**
	 * Milliseconds since 1970-01-01 00:00 UTC.
	 */
	long getValueMilli();

	@Override
	default int compareTo(final I_DateTime other) {
		return Long.compare(this.getValueMilli(), other.getValueMilli());
	}

}
