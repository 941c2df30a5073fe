// Replacement for the maker's library, written for this project: a calendar date.
package de.mn77.base.data.datetime;

public interface I_Date {

	/**
	 * German form, dd.MM.yyyy.
	 */
	String toStringDE();

}
