/*
 * Console output helpers for the terminal UI. Most of them indent each line with the shared indent
 * string. showResult groups item metadata by store into an IdMap and prints one line per entry via
 * iOutputMeta. showMapping and showSearchResult print an IdMap's key-to-item mapping, as a table
 * or as lines with the key, the title and optionally the tags. The returned IdMap keys let later
 * commands refer to the listed items.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.data.constant.ALIGN;
import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.form.FormNumber;
import de.mn77.base.data.form.FormString;
import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.tablestyle.TableStyler;
import de.mn77.base.sys.MOut;
import de.mn77.tagterminal.TAG_TERMINAL;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Lib_TTOut {
	public static final String KEY_TITLE_DELIMITER = " | ";

	private static final int TITLE_LEN_MAX = 60;


	/**
	 * When the counts differ, the style string is fitted to the number of lines with
	 * FormString.length, so there is one style char per line.
	 */
	public static String checkLines( final List<String> lines, String lineStyles ) {
		if(lines.size() != lineStyles.length())
			lineStyles = FormString.length( lines.size(), lineStyles, true );
		return lineStyles;
	}

	public static void echoIndent() {
		MOut.echo( TAG_TERMINAL.INDENT_STRING );
	}


	public static void print() {
		MOut.print();
	}

	/**
	 * Splits the value's text into lines and prefixes each one with the indent. Every line, the
	 * last included, ends with '\n'.
	 */
	public static void print( final Object o ) {
		final List<String> lines = ConvertString.toLines( "" + o );
		final StringBuilder sb = new StringBuilder();
		for(final String line : lines) {
			sb.append( TAG_TERMINAL.INDENT_STRING );
			sb.append( line );
			sb.append( '\n' );
		}
		MOut.echo( sb.toString() );
	}

	public static void printRaw( final Object o ) {
		MOut.print( o );
	}


	public static void showMapping( final IdMap idMap ) {
		// Sized for a header row plus one row per entry. Columns 1 and 2 are the store and
		// internal ID.
		final ArrayTable<Object> tab = new ArrayTable<>( 4, idMap.size() + 1 );
		tab.addRow( "Key", "Store", "ID", "Title" );
		for(final SearchResultEntry s : idMap)
			tab.addRow( s.key, s.item.getID().storeID, s.item.getID().internalID, s.item.getTitle() );

		final TableStyler styler = new TableStyler();
		styler.colLineStyleDefault( '|' );
		styler.alignColumn( 0, ALIGN.LEFT );
		styler.alignColumn( 1, ALIGN.CENTER );
		styler.alignColumn( 2, ALIGN.RIGHT );
		styler.rowLineStyles( "=" );
		styler.setIndent( TAG_TERMINAL.INDENT_NUM );
		MOut.print( styler.compute( tab ) );
	}


	/**
	 * Takes at most maxAmount items and collects them into one SearchResult per store ID. Stores
	 * are then added to the IdMap in HashMap iteration order, which is unspecified. The number
	 * columns of the printout are right-aligned to 10 chars.
	 */
	public static IdMap showResult( final I_Iterable<ItemMetaData> data, final int maxAmount, final ITEM_META_TYPE type ) {
		final HashMap<Integer, SearchResult> potmap = new HashMap<>();
		for(int line = 0; line < data.size() && line < maxAmount; line++) {
			final ItemMetaData s = data.get( line );
			final int storeID = s.getID().storeID;
			if(potmap.containsKey( storeID ))
				potmap.get( storeID ).add( s );
			else
				potmap.put( storeID, new SearchResult( s ) );
		}
		final int c2max = 10;

		final IdMap map = new IdMap();
		for(final Map.Entry<Integer, SearchResult> e : potmap.entrySet())
			map.put( e.getKey(), e.getValue() );
		Lib_TTOut.iOutputMeta( map, c2max, type );
		return map;
	}

	/**
	 * The title column width is the longest title, capped at 60. Titles longer than 59 chars are
	 * cut to 59 and get '…', which makes 60.
	 */
	public static void showSearchResult( final IdMap data ) {
		int max = 0;
		for(final SearchResultEntry s : data)
			if(s.item.getTitle().length() > max)
				max = s.item.getTitle().length();
		if(max > Lib_TTOut.TITLE_LEN_MAX)
			max = Lib_TTOut.TITLE_LEN_MAX;

		for(final SearchResultEntry s : data) {
			final StringBuilder sb = new StringBuilder();
			sb.append( TAG_TERMINAL.INDENT_STRING );
			sb.append( s.key );
			sb.append( Lib_TTOut.KEY_TITLE_DELIMITER );
			final String title = s.item.getTitle();
			if(title.length() > Lib_TTOut.TITLE_LEN_MAX - 1) {
				sb.append( title.substring( 0, Lib_TTOut.TITLE_LEN_MAX - 1 ) );
				sb.append( '…' );
			}
			else
				sb.append( title );

			if(data.hasTags()) {
				// Padding starts from the untruncated length, so a long title gets no padding,
				// while a 12-char title next to a 20-char one gets 8 spaces before the tag column.
				for(int len = title.length(); len < max; len++)
					sb.append( ' ' );
				sb.append( Lib_TTOut.KEY_TITLE_DELIMITER );
				if(s.item.getTags() != null) {
					boolean firstTag = true;
					for(final String tag : s.item.getTags()) {
						if(!firstTag)
							sb.append( ", " );
						firstTag = false;
						sb.append( tag );
					}
				}
			}
			MOut.print( sb.toString() );
		}
	}

	/**
	 * The SIZE and HITS types print a number right-aligned to col2max. CHANGED and CREATED print
	 * the date in German format. Every entry's item is cast to ItemMetaData, so only IdMaps built
	 * from metadata can be passed here.
	 */
	private static void iOutputMeta( final IdMap data, final int col2max, final ITEM_META_TYPE type ) {
		for(final SearchResultEntry entry : data) {
			final ItemMetaData meta = (ItemMetaData)entry.item;
			final StringBuilder sb = new StringBuilder();
			sb.append( TAG_TERMINAL.INDENT_STRING );
			sb.append( entry.key );
			sb.append( Lib_TTOut.KEY_TITLE_DELIMITER );
			switch (type) {
				case HITS:
					sb.append( FormNumber.right( col2max, meta.getHits() ) );
					break;

				case SIZE:
					sb.append( FormNumber.right( col2max, meta.getSize() ) );
					break;

				case CHANGED:
					sb.append( meta.getChanged().getDate().toStringDE() );
					break;

				case CREATED:
					sb.append( meta.getCreated().getDate().toStringDE() );
					break;
			}
			sb.append( Lib_TTOut.KEY_TITLE_DELIMITER );
			sb.append( meta.getTitle() );
			MOut.print( sb.toString() );
		}
	}
}
