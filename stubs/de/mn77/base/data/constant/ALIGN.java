// Replacement for the maker's library, written for this project: horizontal text alignment.
package de.mn77.base.data.constant;

public enum ALIGN {
	LEFT,
	CENTER,
	RIGHT
}
