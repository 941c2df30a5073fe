/*
 * Exercises IdMap with twelve results in store 1 and one result in store 2. A short key is the
 * store digit followed by the list index, padded to the width the longest list needs, so twelve
 * entries (index 0 to 11) give three-digit keys.
 */
package de.mn77.tagterminal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.exception.TagTerminalException;

import org.junit.jupiter.api.Test;

/**
 * Short keys (store digit plus padded list index) and absolute IDs.
 */
class IdMapTest {

	private static IdMap twelvePagesAndOne() {
		final SearchResult result = new SearchResult(false);
		for(int i = 0; i < 12; i++)
			result.add(new SearchResultItem(new ItemID(1, 100 + i), "page " + i, null));
		final IdMap map = new IdMap();
		map.put(1, result);
		map.put(2, new SearchResult(new SearchResultItem(new ItemID(2, 7), "single", null)));
		return map;
	}

	@Test
	void shortKeysArePaddedToTheLongestList() {
		final IdMap map = IdMapTest.twelvePagesAndOne();
		// Key 103 is store 1, index 3, whose page has internal ID 100 + 3; key 200 is store 2,
		// index 0.
		assertEquals("1#103", map.getItemID("103").getAbsolute());
		assertEquals("2#7", map.getItemID("200").getAbsolute());
		// computeMap maps the absolute ID back to the short key as a number: 1#111 is index 11 of
		// store 1, which is key 111.
		assertEquals(111, map.computeMap().get("1#111"));
		assertEquals(3, map.computeWidth());
	}

	@Test
	void absoluteIDsNeedNoList() {
		final ItemID id = new IdMap().getItemID("3#17");
		assertEquals(3, id.storeID);
		assertEquals(17, id.internalID);
	}

	@Test
	void unknownKeysAreRejected() {
		final IdMap map = IdMapTest.twelvePagesAndOne();
		// Key 112 asks for index 12, one past the twelve entries, and key 300 names a store the
		// map does not hold.
		assertEquals("Invalid ID: 112", assertThrows(TagTerminalException.class, () -> map.getItemID("112")).getMessage());
		assertEquals("Invalid ID: 300", assertThrows(TagTerminalException.class, () -> map.getItemID("300")).getMessage());
		assertEquals("This is not a valid item ID: 1x", assertThrows(TagTerminalException.class, () -> map.getItemID("1x")).getMessage());
	}

	@Test
	void selection() {
		final IdMap single = new IdMap(new ItemID(1, 5), "title", null);
		assertEquals("10", single.computeLastID());
		assertEquals("- ", new IdMap().prompt("- ", "? "));
		final IdMap map = IdMapTest.twelvePagesAndOne();
		assertEquals("? ", map.prompt("- ", "? "));
		// A remembered key is padded to the width of the current map.
		assertEquals("205", new IdMap(map, "25").computeLastID());
	}

}
