package de.mn77.tagterminal.task;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.error.Err_FileSys;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.Lib_Task;

import java.util.Collections;
import java.util.HashSet;

/**
 * Creates a page in the editor and adds it to the write store. Its tags are the arguments, or the
 * answer to the tag question when there are none, plus the context tags and their linked tags.
 */
public class Task_New extends A_Task {

	private final boolean  gui;
	private final String[] contextTags;


	public Task_New(final I_DataStoreManager dsm, final String[] input, final boolean gui, final String[] contextTags) {
		super(dsm, null, input, 0, null);
		this.gui = gui;
		this.contextTags = contextTags;
	}

	@Override
	protected IdMap exec(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		final I_Store target = dsm.getWriteStore();
		Lib_Task.checkWrite(target);

		final I_ItemData page = dsm.tool().newItem(this.gui);
		if(page == null) {
			Lib_TTOut.print("Nothing created.");
			return new IdMap();
		}

		final ItemID newID;
		try {
			newID = target.items().add(page);
		}
		catch(final Err_FileSys e) {
			throw new TagTerminalException(e);
		}
		Lib_TTOut.print("Page created with ID: " + newID.getAbsolute());
		if(!target.canTags()) return new IdMap(newID, page.getTitle(), null);

		// TAGS -----------------------------------------------------------------

		final HashSet<String> tags = new HashSet<>();
		if(args.length > 0) Collections.addAll(tags, args);
		else tags.addAll(ConvertString.toItemSet(new char[] {' ', ','}, dsm.tool().newItemUserQuestions(newID)));
		if(this.contextTags != null) Collections.addAll(tags, this.contextTags);

		// Linked tags join the set first, so no tag is classified twice.
		final HashSet<String> allTags = new HashSet<>();
		for(final String tag : tags) {
			final String norm = Lib_Comply.normTag(tag);
			allTags.add(norm);
			allTags.addAll(dsm.getTagLinks(norm));
		}
		for(final String tag : allTags)
			target.tags().classify(newID, tag);

		final String[] pageTags = target.tags().getClasses(newID);
		if(pageTags.length > 0)
			Lib_TTOut.print("Tags for " + newID.getAbsolute() + ": " + ConvertArray.toString(", ", pageTags));
		return new IdMap(newID, page.getTitle(), pageTags);
	}
}
