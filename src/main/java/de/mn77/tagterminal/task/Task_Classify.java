/*
 * Sets or removes tags on one or more items: leading arguments are item IDs, the rest is a tag
 * list split on spaces and commas. Each tag is sorted into an add or delete set by its prefix and
 * the remove flag, deletions run before additions, linked sub-tags are added too, and the item's
 * final tag list is printed.
 */
package de.mn77.tagterminal.task;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.group.Group2;
import de.mn77.base.data.util.U_Array;
import de.mn77.base.error.Err;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_ItemID;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.util.Collection;
import java.util.HashSet;

public class Task_Classify extends A_Task_Item {

	/**
	 * When true, tags without a "+" or "-" prefix are removed instead of added.
	 */
	private final boolean remove;

	public Task_Classify(final I_DataStoreManager dsm, final IdMap last, final String[] input, final boolean remove) {
		// Needs at least two arguments, one ID plus one tag, with no upper limit.
		super(dsm, last, input, 2, null, true);
		this.remove = remove;
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		// Stays null unless exactly one ID is given, so the returned IdMap only points at a single
		// classified item.
		String resultMId     = null;

		// SPLIT IDS AND TAGS ---------------------------------------------------

		final Group2<String[], HashSet<String>> id_tags = this.iSplitIDsTags(args);
		final String[]          ids  = id_tags.o1;
		final HashSet<String>   tags = id_tags.o2;

		// CHECK CORRECTNESS ----------------------------------------------------

		if(ids.length == 0)
			throw new TagTerminalException("Got no ids to set tags!");
		// Also reached when every argument parsed as an item ID, since then the tag part is empty.
		if(tags.size() == 0)
			throw new TagTerminalException("Missing tags to set!");

		// CLASSIFY -------------------------------------------------------------

		for(String id : ids) {
			final ItemAccess source = new ItemAccess(dsm, idMap, id, true);
			if(!source.getStore().canTags())
				throw new TagTerminalException("This store does not support 'tags': " + source.getStore().getStoreID());
			if(ids.length == 1)
				resultMId = id;

			// COLLECT TAGS ---------------------------------------------------------

			final HashSet<String> tagsToAdd = new HashSet<>();
			final HashSet<String> tagsToDel = new HashSet<>();

			for(String tag : tags) {
				// Lowercased before the prefix test, so "+Foo" and "foo" both end up as "foo".
				tag = tag.toLowerCase();  // TODO tags filter

				// A prefix wins over the remove flag; e.g. remove=false with "Foo" and "-bar" adds
				// "foo" and deletes "bar".
				if(tag.startsWith("-")) {
					tag = tag.substring(1);
					Lib_Comply.checkTag(tag);
					tagsToDel.add(tag);
				}
				else
				if(tag.startsWith("+")) {
					tag = tag.substring(1);
					Lib_Comply.checkTag(tag);
					tagsToAdd.add(tag);
				}
				else
				if(this.remove)
					tagsToDel.add(tag);
				else {
					Lib_Comply.checkTag(tag);
					tagsToAdd.add(tag);
				}
			}

			// Read once before any change; the delete and add checks below both test against this
			// snapshot.
			String[] pageTags = source.getStore().tags().getClasses(source.getID());
			Err.ifNull(pageTags);

			// REMOVE TAGS ----------------------------------------------------------

			for(final String tag : tagsToDel)
				if(U_Array.contains(pageTags, tag))
					source.getStore().tags().declassify(source.getID(), tag);

			// ADD TAGS -------------------------------------------------------------

			for(final String tag : tagsToAdd) {
				// Already present tags are not classified again, but their sub-tags from
				// dsm.getTagLinks are still classified on every run.
				if(!U_Array.contains(pageTags, tag))
					source.getStore().tags().classify(source.getID(), tag);

				// SUB TAGS -----------------------------------------------------------

				// TODO Only 1 layer!
				final Collection<String> subTags = dsm.getTagLinks(tag);
				for(final String sub : subTags)
					source.getStore().tags().classify(source.getID(), sub);
			}

			// TELL AFTER WORK
			pageTags = source.getStore().tags().getClasses(source.getID());
			// The tags are re-read after the changes, so the message shows the store's actual
			// state.
			final String message = pageTags.length == 0
				? "No tags set for " + source.getID().getAbsolute()
				: "Updated tags for " + source.getID().getAbsolute() + ": " + ConvertArray.toString(", ", pageTags);
			Lib_TTOut.print(message);
		}

		// resultMId is null when several IDs were given.
		return new IdMap(idMap, resultMId);
	}

	/**
	 * The first argument that is not an item ID ends the ID list; everything from there on is tag
	 * text, even later item-ID-like arguments. E.g. two IDs then "foo,bar baz" give 2 IDs and the
	 * set {foo, bar, baz}.
	 */
	private Group2<String[], HashSet<String>> iSplitIDsTags(final String[] args) {
		final int argsLen = args.length;

		int tagsOffset = argsLen;
		for(int i = 0; i < args.length; i++)
			if(!Lib_ItemID.isItemID(args[i])) {
				tagsOffset = i;
				break;
			}

		final String[] ids  = new String[tagsOffset];
		if(tagsOffset > 0)
			System.arraycopy(args, 0, ids, 0, tagsOffset);

		final int tagAmount = argsLen - tagsOffset;
		final String[] tags = new String[tagAmount];

		if(tagAmount > 0)
			System.arraycopy(args, tagsOffset, tags, 0, tagAmount);

		final String tagsString = ConvertArray.toString(" ", tags);
		// Joining with spaces and then splitting on space and comma lets tags be given as separate
		// arguments, comma lists, or both; the set drops duplicates.
		final HashSet<String> tagSet = ConvertString.toItemSet(new char[] {' ', ','}, tagsString);

		return new Group2<String[], HashSet<String>>(ids, tagSet);
	}
}
