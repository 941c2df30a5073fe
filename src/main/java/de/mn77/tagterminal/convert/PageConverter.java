package de.mn77.tagterminal.convert;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.util.U_String;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.Page;

/**
 * Plain text form of a page. To edit: the title line, a blank line, then the text. To show: the
 * title underlined, then the text.
 */
public class PageConverter implements I_Converter<Page> {

	@Override
	public String getTemplate() {
		return "";
	}

	@Override
	public String toEdit(final Page item) {
		return item.getTitle() + "\n\n" + item.getText();
	}

	@Override
	public Page toParse(final ItemID itemID, final String title, final String text, final I_DateTime created, final I_DateTime changed, final int hits, final boolean isNew) {
		return new Page(isNew ? null : itemID, title, text, null, created, changed, hits, false);
	}

	@Override
	public String toShow(final Page item) {
		return item.getTitle() + "\n" + U_String.sequence('=', item.getTitle().length()) + "\n\n" + item.getText();
	}

}
