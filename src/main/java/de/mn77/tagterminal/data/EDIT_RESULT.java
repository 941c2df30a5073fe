package de.mn77.tagterminal.data;

/**
 * What an edit did to an item.
 */
public enum EDIT_RESULT {
	CHANGED,
	DELETED,
	SAME,
}
