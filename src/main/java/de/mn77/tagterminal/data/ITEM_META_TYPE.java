package de.mn77.tagterminal.data;

/**
 * Names of the metadata that I_ItemData exposes: changed, created, hits and size.
 */
public enum ITEM_META_TYPE {
	CHANGED,
	CREATED,
	HITS,
	SIZE,
}
