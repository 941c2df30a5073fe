package de.mn77.tagterminal.util;

/**
 * Kind of an argument, as told by Lib_Task.identify.
 */
public enum ARG_TYPE {
	STORE,
	ITEM,
	TAG,
}
