// Replacement for the maker's library, written for this project: a table of two typed columns.
package de.mn77.base.data.struct.table.type;

import de.mn77.base.data.group.Group2;
import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.error.Err;

import java.util.ArrayList;
import java.util.Comparator;

public class TypeTable2<A, B> {

	private final Class<A>                type1;
	private final Class<B>                type2;
	private final ArrayList<Group2<A, B>> rows = new ArrayList<>();


	public TypeTable2(final Class<A> type1, final Class<B> type2) {
		Err.ifNull(type1, type2);
		this.type1 = type1;
		this.type2 = type2;
	}


	/**
	 * Values are checked against the column types at runtime, too.
	 */
	public void add(final A a, final B b) {
		this.rows.add(new Group2<>(this.type1.cast(a), this.type2.cast(b)));
	}

	/**
	 * A copy of the first column, in the current row order.
	 */
	public I_Iterable<A> getColumn0() {
		final SimpleList<A> result = new SimpleList<>();
		for(final Group2<A, B> row : this.rows)
			result.add(row.o1);
		return result;
	}

	/**
	 * Sorts the rows by column 1 or 2; a negative number sorts descending. The sort is stable.
	 */
	public void sort(final int column) {
		final int abs = Math.abs(column);
		Err.ifOutOfBounds(1, 2, abs);
		final Comparator<Group2<A, B>> comp = abs == 1
			? (x, y) -> ArrayTable.compareCells(x.o1, y.o1)
			: (x, y) -> ArrayTable.compareCells(x.o2, y.o2);
		this.rows.sort(column < 0 ? comp.reversed() : comp);
	}

}
