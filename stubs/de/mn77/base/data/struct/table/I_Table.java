// Replacement for the maker's library, written for this project: a table of rows with a fixed number of columns.
package de.mn77.base.data.struct.table;

public interface I_Table<T> extends Iterable<T[]> {

	@SuppressWarnings("unchecked")
	void addRow(T... row);

	/**
	 * Column and row are counted from 0.
	 */
	T get(int column, int row);

	/**
	 * Amount of rows.
	 */
	int size();

}
