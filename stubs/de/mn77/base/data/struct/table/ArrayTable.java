// Replacement for the maker's library, written for this project: a table stored as a list of row arrays.
package de.mn77.base.data.struct.table;

import de.mn77.base.error.Err;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public class ArrayTable<T> implements I_Table<T> {

	private final int              width;
	private final ArrayList<T[]>   rows;


	public ArrayTable(final int width) {
		this(width, 10);
	}

	public ArrayTable(final int width, final int initialRows) {
		Err.ifTooSmall(1, width);
		this.width = width;
		this.rows = new ArrayList<>(initialRows);
	}


	/**
	 * The row must have exactly as many cells as the table has columns.
	 */
	@Override
	@SafeVarargs
	public final void addRow(final T... row) {
		this.insertRow(this.rows.size(), row);
	}

	@Override
	public T get(final int column, final int row) {
		return this.rows.get(row)[column];
	}

	/**
	 * Inserts the row at the index (0 = before the first row).
	 */
	@SafeVarargs
	public final void insertRow(final int index, final T... row) {
		Err.ifNull((Object)row);
		if(row.length != this.width) throw Err.invalid("Row has " + row.length + " cells, table has " + this.width + " columns");
		this.rows.add(index, row.clone());
	}

	@Override
	public Iterator<T[]> iterator() {
		return this.rows.iterator();
	}

	@Override
	public int size() {
		return this.rows.size();
	}

	/**
	 * Sorts the rows by a column counted from 1; a negative column sorts descending. Cells are
	 * compared as Comparable when they have the same class, else by their text; null comes first.
	 * The sort is stable.
	 */
	public void sort(final int column) {
		final int index = Math.abs(column) - 1;
		Err.ifOutOfBounds(0, this.width - 1, index);
		final Comparator<T[]> comp = (a, b) -> ArrayTable.compareCells(a[index], b[index]);
		this.rows.sort(column < 0 ? comp.reversed() : comp);
	}

	/**
	 * Shared with TypeTable2.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static int compareCells(final Object a, final Object b) {
		if(a == null || b == null) return a == null ? b == null ? 0 : -1 : 1;
		if(a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable)a).compareTo(b);
		if(a instanceof Comparable && b instanceof Comparable)
			try {
				return ((Comparable)a).compareTo(b);
			}
			catch(final ClassCastException e) {
				// Falls back to the text below.
			}
		return a.toString().compareTo(b.toString());
	}

}
