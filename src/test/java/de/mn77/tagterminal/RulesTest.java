/*
 * Checks tag rules, tag repair, item ID formats, argument kinds and argument counts directly
 * against Lib_Comply, Lib_Task and two task constructors. The constructors are given a null store
 * manager, so the count check runs before the manager is touched.
 */
package de.mn77.tagterminal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.task.Task_Link;
import de.mn77.tagterminal.task.Task_Search;
import de.mn77.tagterminal.util.ARG_TYPE;
import de.mn77.tagterminal.util.Lib_Comply;
import de.mn77.tagterminal.util.Lib_Task;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * The checks the commands rest on: tags, item IDs, argument kinds and argument counts.
 */
class RulesTest {

	private static String rejected(final Executable call) {
		return assertThrows(TagTerminalException.class, call).getMessage();
	}

	@Test
	void tags() {
		// Valid tags are 3 to 16 chars long and start with a lower case letter, umlauts included;
		// after that they may hold digits and underscores.
		Lib_Comply.checkTag("a_1");
		Lib_Comply.checkTag("äöü");
		assertEquals("A tag must be at least 3 chars long: ab", RulesTest.rejected(() -> Lib_Comply.checkTag("ab")));
		assertTrue(RulesTest.rejected(() -> Lib_Comply.checkTag("abcdefghijklmnopq")).startsWith("The maximum length of a tag is 16"));
		assertTrue(RulesTest.rejected(() -> Lib_Comply.checkTag("Abc")).startsWith("A tag must begin with a lower case char"));
		assertTrue(RulesTest.rejected(() -> Lib_Comply.checkTag("1ab")).startsWith("A tag must begin with a lower case char"));
		assertTrue(RulesTest.rejected(() -> Lib_Comply.checkTag("a-b")).startsWith("Invalid char in tag!"));
		assertTrue(RulesTest.rejected(() -> Lib_Comply.checkTag("a÷b")).startsWith("Invalid char in tag!"));
	}

	@Test
	void normTagRepairs() {
		// normTag lowers the case, turns invalid chars into underscores, replaces a leading digit
		// with a, pads short tags with underscores to three chars and cuts long ones after 16.
		assertEquals("a_b", Lib_Comply.normTag("A-b"));
		assertEquals("a__", Lib_Comply.normTag(""));
		assertEquals("aab", Lib_Comply.normTag("1ab"));
		assertEquals("abcdefghijklmnop", Lib_Comply.normTag("abcdefghijklmnopqrst"));
	}

	@Test
	void itemIDs() {
		// Short IDs need at least two digits, store plus index; absolute IDs need digits on both
		// sides of #.
		Lib_Comply.checkItemID("57");
		assertTrue(Lib_Comply.checkAbsoluteID("3#17"));
		assertFalse(Lib_Comply.checkAbsoluteID("317"));
		for(final String bad : new String[] { "5", "3#", "1a", "1#2x" })
			assertEquals("This is not a valid item ID: " + bad, RulesTest.rejected(() -> Lib_Comply.checkItemID(bad)));
	}

	@Test
	void argumentKinds() {
		// One digit is read as a store, more digits or the # form as an item, and other text as a
		// tag; 0 also counts as a tag.
		assertEquals(ARG_TYPE.STORE, Lib_Task.identify("1"));
		assertEquals(ARG_TYPE.ITEM, Lib_Task.identify("12"));
		assertEquals(ARG_TYPE.ITEM, Lib_Task.identify("1#2"));
		assertEquals(ARG_TYPE.TAG, Lib_Task.identify("foo"));
		assertEquals(ARG_TYPE.TAG, Lib_Task.identify("0"));
		assertEquals("Got unknown argument: ", RulesTest.rejected(() -> Lib_Task.identify("")));

		assertTrue(Lib_Task.emptyInput(null));
		assertTrue(Lib_Task.emptyInput(new String[] { " " }));
		assertFalse(Lib_Task.emptyInput(new String[] { "", "" }));
	}

	@Test
	void argumentCounts() {
		// The first array entry is the command word and is not counted, so {l, a} carries one
		// argument and a blank entry alone carries none.
		assertEquals("Need 2 argument(s), but got 1", RulesTest.rejected(() -> new Task_Link(null, null, new String[] { "l", "a" })));
		assertEquals("Need 2 argument(s), but got 0", RulesTest.rejected(() -> new Task_Link(null, null, new String[] { " " })));
		assertEquals("Too many arguments! Only 2 are needed, but got 3", RulesTest.rejected(() -> new Task_Link(null, null, new String[] { "l", "a", "b", "c" })));
		assertEquals("Need 1 or more argument(s), but got only 0", RulesTest.rejected(() -> new Task_Search(null, null, new String[] { "s" }, false, false)));
	}

}
