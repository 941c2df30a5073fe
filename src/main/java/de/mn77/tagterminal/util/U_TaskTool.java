/*
 * Merge, export and rename helpers used by task commands. They combine several items' contents,
 * tags and titles, write an item to a text file, and edit an item title through an external editor
 * using a temporary file.
 */
package de.mn77.tagterminal.util;

import de.mn77.base.data.group.Group2;
import de.mn77.base.data.util.U_String;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.exception.TagTerminalException;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class U_TaskTool {

	/**
	 * Items are separated by a line of 80 '#' chars, with no separator before the first or after
	 * the last.
	 */
	public static String combineContent( final List<String> items ) {
		final StringBuilder merged = new StringBuilder();
		boolean first = true;
		for(final String item : items) {
			if(first)
				first = false;
			else {
				merged.append( '\n' );
				merged.append( U_String.sequence( '#', 80 ) );
				merged.append( '\n' );
			}
			merged.append( item );
		}
		return merged.toString();
	}

	public static String[] combineTags( final List<I_ItemData> items ) {
		String[] tagsNew = new String[0];
		for(final I_ItemData item : items)
			tagsNew = U_TaskTool.combineTags( tagsNew, item.getTags() );
		return tagsNew;
	}

	/**
	 * Set union of both arrays. Null arrays are skipped, duplicates are dropped and the result
	 * order is not kept.
	 */
	public static String[] combineTags( final String[] tags1, final String[] tags2 ) {
		final HashSet<String> set = new HashSet<>();
		if(tags1 != null)
			Collections.addAll( set, tags1 );
		if(tags2 != null)
			Collections.addAll( set, tags2 );
		return set.toArray( new String[set.size()] );
	}

	public static String combineTitles( final List<I_ItemData> items ) {
		final StringBuilder titleNew = new StringBuilder();
		boolean first = true;
		for(final I_ItemData item : items) {
			if(first)
				first = false;
			else
				titleNew.append( " | " );
			titleNew.append( item.getTitle() );
		}
		return titleNew.toString();
	}

	public static void export_print( final String id, final File file ) {
		Lib_TTOut.print( "Exported " + id + " to:" );
		Lib_TTOut.print( file.getAbsolutePath() );
	}

	/**
	 * The file name is "<absolute ID> - <title>.txt", for example "3#42 - Notes.txt". A file
	 * system error is wrapped in TagTerminalException.
	 */
	public static void exportToTxtFile( final MDir dir, final SearchResultItem item, final String content ) {
		final String id = item.getID().getAbsolute();
		final StringBuilder filename = new StringBuilder();
		filename.append( id );
		filename.append( " - " );
		filename.append( item.getTitle() );
		filename.append( ".txt" );
		try {
			final File file = dir.fileAbsent( filename.toString() ).getFile();
			U_TextFile.set( file, content );
			U_TaskTool.export_print( id, file );
		}
		catch( final Err_FileSys e ) {
			throw new TagTerminalException( e );
		}
	}

	/**
	 * The title is written to a temporary file, edited and read back. An exact match returns SAME
	 * with no change. Otherwise the trimmed text becomes the title, and an empty result reports
	 * DELETED. A title that differs only in whitespace still reports CHANGED. TagTerminalException
	 * passes through unchanged, other exceptions are wrapped, and the temporary file is always
	 * removed.
	 */
	public static Group2<EDIT_RESULT, I_ItemData> rename( final I_ItemData item, final boolean gui, final String prefix, final I_DataStoreManager dsm ) {
		final String title = item.getTitle();
		File tmpFile = null;
		try {
			tmpFile = File.createTempFile( prefix, ".txt" );
			U_TextFile.set( tmpFile, title );
			Lib_External.editFile( dsm, tmpFile.getAbsolutePath(), gui );
			String result = U_TextFile.read( tmpFile );
			if(title.equals( result )) return new Group2<>( EDIT_RESULT.SAME, item );
			result = result.trim();
			item.setTitle( result );
			final boolean hasContent = result.length() > 0;
			final EDIT_RESULT state = hasContent ? EDIT_RESULT.CHANGED : EDIT_RESULT.DELETED;
			return new Group2<>( state, item );
		}
		catch( final TagTerminalException e ) {
			throw e;
		}
		catch( final Exception e ) {
			throw new TagTerminalException( e );
		}
		finally {
			if(tmpFile != null) tmpFile.delete();
		}
	}


	/**
	 * Private constructor, so the class is only used through its static methods.
	 */
	private U_TaskTool() {}
}
