/*
 * Drives the search and key-map jobs through run(), which passes each typed line to
 * TaskControl.exec on a fresh DataStoreManager for the "test" config, and checks the printed text.
 * Pages added with add() go into store 1 and are listed under keys 10 and 11. The "Welcome" page
 * of the Demo store is listed as 20. State carries over between run calls within one test: "show"
 * changes the order that "S" uses, "use" sets a tag context, and "a" leaves keys that later jobs
 * such as "c" or the empty input act on.
 */
package de.mn77.tagterminal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.DataStoreManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Jobs that find pages and work on the key map: search, tags, classify, all, keys, map, the empty
 * input, the board, tag links and merge.
 */
class SearchJobsTest extends TestBase {

	@Test
	void searchAndFind() throws Exception {
		// The word "alpha" is in the first page's title but only in the second page's text. This
		// lets the search and find jobs be told apart.
		this.add("Alpha", "common word");
		this.add("Beta", "alpha common");
		final String search = this.run("s alpha");
		assertTrue(search.contains("10 | Alpha") && search.contains("11 | Beta"), search);
		// "f" matches Alpha and not Beta, so it does not match on Beta's text. The capital "F"
		// must print exactly the same.
		final String find = this.run("f alpha");
		assertTrue(find.contains("10 | Alpha") && !find.contains("Beta"), find);
		assertEquals(find, this.run("F alpha"));

		// Showing Beta puts it ahead of Alpha in "S", while plain "s" keeps Alpha first.
		this.run("show 1#2");
		final String important = this.run("S common");
		assertTrue(important.indexOf("Beta") < important.indexOf("Alpha"), important);
		final String plain = this.run("s common");
		assertTrue(plain.indexOf("Alpha") < plain.indexOf("Beta"), plain);
	}

	@Test
	void quickSearch() throws Exception {
		this.add("Alpha", "x");
		assertTrue(this.run("/alpha").contains("10 | Alpha"));
		// run() splits on spaces, so "/alpha" arrives as one word and "/ alpha" as two; both must
		// find the page.
		assertTrue(this.run("/ alpha").contains("10 | Alpha"));
		// A bare "/" has no search word and reports the argument count instead.
		assertTrue(this.run("/").contains("Need 1 or more argument(s), but got only 0"));
	}

	@Test
	void tagSearchWithContext() throws Exception {
		this.add("A", "x", "foo", "bar");
		this.add("B", "x", "foo");
		final String tagged = this.run("t foo");
		// Tags are printed sorted, so A shows "bar, foo".
		assertTrue(tagged.contains("10 | A | bar, foo") && tagged.contains("11 | B | foo"), tagged);
		// "T" prints only keys and titles, and the tag "Foo" still matches the lowercase tag.
		assertEquals("  10 | A\n  11 | B\n", this.run("T Foo"));
		// With "bar" as context, "t foo" keeps only pages that also carry bar.
		final String context = this.run("use bar", "t foo");
		assertTrue(context.contains("10 | A") && !context.contains("B"), context);
		assertTrue(this.run("t ab").contains("A tag must be at least 3 chars long: ab"));
	}

	@Test
	void classifyAndDeclassify() throws Exception {
		this.add("A", "x");
		// The confirmation lists the tags sorted, not in the order they were typed.
		assertTrue(this.run("c 1#1 foo,bar").contains("Updated tags for 1#1: bar, foo"));
		this.run("C 1#1 foo");
		assertArrayEquals(new String[] { "bar" }, this.tags(1));
		// The selection is taken when the first argument is no ID.
		this.run("a", "10", "c qux");
		assertArrayEquals(new String[] { "bar", "qux" }, this.tags(1));
		// "-bar +zed" removes and adds in one call. Once zed is linked to sub, tagging with zed
		// also adds sub.
		this.run("c 1#1 -bar +zed", "l zed sub", "c 1#1 zed");
		assertArrayEquals(new String[] { "qux", "sub", "zed" }, this.tags(1));
		// A linked tag that the page already has is not counted twice, so removing it drops it.
		this.run("c 1#1 zed", "C 1#1 sub");
		// The status row for store 1 after the removal.
		assertTrue(this.run("status").contains("1 |     1 |     0 |    2\n"));

		// Store 2 is the Demo store and refuses changes.
		assertTrue(this.run("c 2#1 foo").contains("This store is readonly: 2"));
		// "Ab" is lowercased before the length check, which is why the message shows "ab".
		assertTrue(this.run("c 1#1 Ab").contains("A tag must be at least 3 chars long: ab"));
	}

	@Test
	void allKeysMapAndUnmap() throws Exception {
		this.add("A", "x");
		final String all = this.run("a");
		// "a" lists pages from every store that is on, so store 2's Welcome page appears beside A.
		assertTrue(all.contains("10 | A") && all.contains("20 | Welcome"), all);
		assertEquals(all, this.run("k"));
		// "m" shows where each key points; key 10 goes to page 1 of store 1.
		assertTrue(this.run("m").contains("10  |   1   |  1 | A"));
		// "-" clears the keys, so "k" then prints nothing.
		assertEquals("", this.run("-", "k"));
		// "a 2" limits the list to store 2.
		assertFalse(this.run("a 2").contains("| A"));
	}

	@Test
	void emptyInput() throws Exception {
		this.add("Board page", "on the board", "board");
		// The first empty input lists the pages tagged with the board tag from the config.
		assertTrue(this.run("").contains("10 | Board page | board"));
		// A single result is selected, so the next empty input shows it.
		assertTrue(this.run("").contains("on the board"));
		// With keys but no selection, it lists the keys again.
		assertEquals(this.run("a"), this.run(""));

		// The store manager is closed before it is replaced, and tearDown later closes the new
		// one. The fresh TaskControl drops the keys and selection from the earlier runs.
		this.dsm.close();
		TestBase.writeConfig("noboard", TestBase.standardConfig(null));
		this.dsm = new DataStoreManager("noboard");
		this.tc = new TaskControl();
		final String help = this.run("");
		// Without a board tag, the empty input prints the help.
		assertTrue(help.contains("man, manual"), help);
	}

	@Test
	void board() throws Exception {
		this.add("Board page", "x", "board", "ctx");
		this.add("Other", "y", "board");
		final String board = this.run("b");
		// "b" lists every page carrying the board tag.
		assertTrue(board.contains("10 | Board page | board, ctx") && board.contains("11 | Other"), board);
		// "B" is the short form, with keys and titles only.
		assertEquals("  10 | Board page\n  11 | Other\n", this.run("B"));
		// The context "ctx" keeps only the board pages that also carry ctx.
		final String context = this.run("use ctx", "b");
		assertTrue(context.contains("Board page") && !context.contains("Other"), context);
	}

	@Test
	void linkAndUnlink() throws Exception {
		final File linkFile = new File(TestBase.CONFIG_DIR, "test_links.csv");
		assertTrue(this.run("l foo bar").contains("Linked: foo --> bar"));
		this.run("l bar baz");
		// Each link is written as one "from,to" line to the config's links file, in the order the
		// links were made.
		assertEquals("foo,bar\nbar,baz\n", Files.readString(linkFile.toPath()));
		final String links = this.run("links foo");
		// foo reaches baz only through bar, so the listing follows links transitively.
		assertTrue(links.contains("foo") && links.contains("bar") && links.contains("baz"), links);
		assertTrue(this.run("links").contains("bar"));

		assertTrue(this.run("L foo bar").contains("Link removed: foo --> bar"));
		// Removing a link that no longer exists reports it rather than failing.
		assertTrue(this.run("L foo bar").contains("Not linked: foo --> bar"));
		assertEquals("bar,baz\n", Files.readString(linkFile.toPath()));
		// baz linking back to bar makes a cycle, and "links bar" must still finish and show baz.
		this.run("l baz bar");
		assertTrue(this.run("links bar").contains("baz"));
	}

	@Test
	void merge() throws Exception {
		this.add("A", "x", "old", "keep");
		this.add("B", "x", "old", "new");
		// Page B already had "new", and after the merge it holds the tag only once.
		assertTrue(this.run("merge old new").contains("Merged old into new: 2 page(s)"));
		assertArrayEquals(new String[] { "keep", "new" }, this.tags(1));
		assertArrayEquals(new String[] { "new" }, this.tags(2));
	}

}
