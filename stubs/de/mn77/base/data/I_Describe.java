// Replacement for the maker's library, written for this project: an object that can describe itself as text.
package de.mn77.base.data;

public interface I_Describe {

	String toDescribe();

}
