/*
 * Lists the formats that the config keys can name, each pairing its tag with one converter
 * instance that is made once with the constant and shared by every lookup; the only entry is PAGE,
 * tagged "page".
 */
package de.mn77.tagterminal.convert;

import de.mn77.tagterminal.data.container.Page;

/**
 * The formats that edit.format and show.format can pick.
 */
public enum FORMAT implements I_FormatEnum<I_Converter<Page>> {

	PAGE("page", new PageConverter());


	private final String				tag;
	private final I_Converter<Page>	converter;


	FORMAT(final String tag, final I_Converter<Page> converter) {
		this.tag = tag;
		this.converter = converter;
	}


	@Override
	public I_Converter<Page> getConverter() {
		return this.converter;
	}

	@Override
	public String getTag() {
		return this.tag;
	}

}
