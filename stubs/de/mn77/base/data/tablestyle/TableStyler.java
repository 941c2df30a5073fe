// Replacement for the maker's library, written for this project: renders a table as aligned plain text.
package de.mn77.base.data.tablestyle;

import de.mn77.base.data.constant.ALIGN;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.error.Err;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Columns are separated by " X " where X is the column line char. Under row i a line of the char
 * at index i of the row line styles is drawn; a space or a missing char draws none. Each line
 * starts with the indent; trailing spaces are removed.
 */
public class TableStyler {

	private char                         colLine      = '|';
	private String                       rowLines     = "";
	private int                          indent       = 0;
	private ALIGN                        alignDefault = ALIGN.LEFT;
	private final HashMap<Integer, ALIGN> alignCols    = new HashMap<>();


	/**
	 * Column counted from 0.
	 */
	public void alignColumn(final int column, final ALIGN align) {
		Err.ifNull(align);
		this.alignCols.put(column, align);
	}

	public void alignDefault(final ALIGN align) {
		Err.ifNull(align);
		this.alignDefault = align;
	}

	/**
	 * The char drawn between two columns.
	 */
	public void colLineStyleDefault(final char c) {
		this.colLine = c;
	}

	public String compute(final I_Table<?> table) {
		final ArrayList<String[]> rows = new ArrayList<>();
		int columns = 0;
		for(final Object[] row : table) {
			final String[] cells = new String[row.length];
			for(int i = 0; i < row.length; i++)
				cells[i] = row[i] == null ? "" : row[i].toString();
			rows.add(cells);
			columns = Math.max(columns, cells.length);
		}

		final int[] widths = new int[columns];
		for(final String[] row : rows)
			for(int i = 0; i < row.length; i++)
				widths[i] = Math.max(widths[i], row[i].length());

		int lineWidth = 0;
		for(final int w : widths)
			lineWidth += w;
		lineWidth += Math.max(0, columns - 1) * 3;

		final StringBuilder sb = new StringBuilder();
		for(int r = 0; r < rows.size(); r++) {
			if(r > 0) sb.append('\n');
			final String[] row = rows.get(r);
			final StringBuilder line = new StringBuilder();
			for(int c = 0; c < columns; c++) {
				if(c > 0) line.append(' ').append(this.colLine).append(' ');
				final String cell = c < row.length ? row[c] : "";
				line.append(this.iAlign(cell, widths[c], this.alignCols.getOrDefault(c, this.alignDefault)));
			}
			sb.append(this.iIndented(line));

			final char rowLine = r < this.rowLines.length() ? this.rowLines.charAt(r) : ' ';
			if(rowLine != ' ') {
				sb.append('\n');
				sb.append(this.iIndented(String.valueOf(rowLine).repeat(lineWidth)));
			}
		}
		return sb.toString();
	}

	/**
	 * One char per row: the line drawn under that row.
	 */
	public void rowLineStyles(final String styles) {
		Err.ifNull(styles);
		this.rowLines = styles;
	}

	public void setIndent(final int indent) {
		Err.ifTooSmall(0, indent);
		this.indent = indent;
	}

	private String iAlign(final String cell, final int width, final ALIGN align) {
		final int space = width - cell.length();
		final int left = align == ALIGN.RIGHT ? space : align == ALIGN.CENTER ? space / 2 : 0;
		return " ".repeat(left) + cell + " ".repeat(space - left);
	}

	private String iIndented(final CharSequence line) {
		int end = line.length();
		while(end > 0 && line.charAt(end - 1) == ' ')
			end--;
		return " ".repeat(this.indent) + line.subSequence(0, end);
	}

}
