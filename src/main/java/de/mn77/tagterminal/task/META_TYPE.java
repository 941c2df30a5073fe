/*
 * Lists the metadata kinds: six page fields followed by ID.
 */
package de.mn77.tagterminal.task;

public enum META_TYPE {
	// Page
	CHANGED,
	CREATED,
	HITS,
	TAGS,
	TITLE,
	TRASH,
	// ---
	ID
}
