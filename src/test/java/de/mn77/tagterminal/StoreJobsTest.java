/*
 * Checks the jobs that act on whole stores through run(), and checks the program's start in its
 * own JVM through cli(). Stores 1 and 3 are emptied MariaDB databases and store 2 is the readonly
 * Demo store. Copies and moves are therefore checked by reading the stores directly with store(),
 * page() and their item counts. Only the first test uses its own config, "start", and it deletes
 * that config first.
 */
package de.mn77.tagterminal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.Page;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Jobs over whole stores: copy, move, the lists, stores, status, on and off, tree, version, help
 * and the start of the program.
 */
class StoreJobsTest extends TestBase {

	@Test
	void startRunsTheCommandThenReadsUntilAnExitWord() throws Exception {
		final File config = new File(TestBase.CONFIG_DIR, "start.conf");
		// Deleting the config makes the program write a new one, and that new config's store list
		// is checked below.
		config.delete();
		// The command "v" runs first, then input is read. "q" ends it before "stores" is reached,
		// so "Demo" must not appear.
		final String out = TestBase.cli("q\nstores\n", "--config", "Start", "v");
		assertTrue(out.startsWith(TAG_TERMINAL.NAME_SHORT) && out.contains("1.0") && out.contains(TAG_TERMINAL.DEFAULT_EXIT_MESSAGE), out);
		assertFalse(out.contains("Demo"), out);
		// The argument is "Start", but the config written is start.conf, and it holds a Demo store
		// as store 1.
		assertTrue(Files.readString(config.toPath()).contains("\n1 = Demo()\n"));

		// Without a command, "stores" is read and run, and the end of input then ends the program
		// with the same exit message.
		final String eof = TestBase.cli("stores\n", "--config", "start");
		assertTrue(eof.contains("| Demo") && eof.contains(TAG_TERMINAL.DEFAULT_EXIT_MESSAGE), eof);
	}

	@Test
	void copyItemStoreAndTag() throws Exception {
		this.add("Page", "text", "foo");
		// A page copied into store 3 gets the next ID there and keeps its text and tags.
		assertTrue(this.run("cp 1#1 3").contains("Page 1#1 copied from store 1 to store 3. New ID is: 3#1"));
		assertEquals("text", this.page(3, 1).getText());
		assertArrayEquals(new String[] { "foo" }, this.store(3).tags().getClasses(new ItemID(3, 1)));
		// Copying a whole store copies each of its pages. Store 1 then holds its own page and the
		// three from store 2.
		assertTrue(this.run("cp 2 1").contains("3 pages copied"));
		assertEquals(4, this.store(1).items().getSize(true));
		// A tag as source copies the pages carrying it, so store 3 ends with two items.
		this.run("cp foo 3");
		assertEquals(2, this.store(3).items().getSize(true));

		// The destination must differ from the source and must be writable; both cases are refused
		// with a message.
		assertTrue(this.run("cp 1#1 1").contains("Source and destination are the same!"));
		assertTrue(this.run("cp 1#1 2").contains("This store is readonly: 2"));
	}

	@Test
	void moveItemTagAndStore() throws Exception {
		this.add("One", "x");
		this.add("Two", "y", "foo");
		this.run("mv 1#1 3");
		// A move deletes the page from its source store.
		assertFalse(this.store(1).items().isIdValid(new ItemID(1, 1)));
		assertEquals("One", this.page(3, 1).getTitle());
		this.run("mv foo 3");
		assertEquals(0, this.store(1).items().getSize(false));
		assertEquals("Two", this.page(3, 2).getTitle());
		// Moving store 3 back empties it and fills store 1 again.
		assertTrue(this.run("mv 3 1").contains("2 pages moved"));
		assertEquals(2, this.store(1).items().getSize(false));
		assertEquals(0, this.store(3).items().getSize(false));
		// A refused move to the readonly store leaves store 1 unchanged.
		assertTrue(this.run("mv foo 2").contains("This store is readonly: 2"));
		assertEquals(2, this.store(1).items().getSize(false));
	}

	@Test
	void metaLists() throws Exception {
		// The two pages differ in both timestamps and in text length, and the two timestamps are
		// ordered oppositely. Each list below can therefore show only one order if it sorts on the
		// right field.
		this.store(1).items().add(new Page(null, "Old", "a", null, new MDateTime(1_000), new MDateTime(5_000), 0, false));
		this.store(1).items().add(new Page(null, "New", "aaaaaaaaa", null, new MDateTime(3_000), new MDateTime(2_000), 0, false));
		// Showing New is what puts it first in "top".
		this.run("show 1#2");
		for(final String cmd : new String[] { "newest 1 5", "top 1 5", "biggest 1 5" }) {
			final String out = this.run(cmd);
			assertTrue(out.indexOf("| New") < out.indexOf("| Old"), cmd + ":\n" + out);
		}
		for(final String cmd : new String[] { "last 1 5", "smallest 1 5" }) {
			final String out = this.run(cmd);
			assertTrue(out.indexOf("| Old") < out.indexOf("| New"), cmd + ":\n" + out);
		}
		// With a limit of 1, only the smallest page, Old, is printed.
		assertFalse(this.run("smallest 1 1").contains("New"));
		assertTrue(this.run("last x").contains("Given argument is not a number: x"));
	}

	@Test
	void listTagsAndTree() throws Exception {
		this.add("A", "x", "foo", "bar");
		this.add("B", "x", "foo");
		this.add("C", "x");
		final String tags = this.run("l foo zed", "ls");
		// The tag list shows each tag's page count and its linked tags, so foo shows 2 and zed.
		assertTrue(tags.contains("bar !    1 !\n") && tags.contains("foo !    2 ! zed\n"), tags);
		final String tree = this.run("tree");
		// bar is printed beneath foo because both of A's tags appear there.
		assertTrue(tree.contains("Store <1>               (1/3)\n • foo                   (1/2)\n    • bar                (1)\n"), tree);
		assertFalse(tree.contains("Store <2>"));
	}

	@Test
	void storesStatusAndOnOff() throws Exception {
		this.add("A", "x", "foo");
		// A is deleted before B is added, so store 1 holds one deleted page and one live page for
		// the status row.
		this.run("d 1#1");
		this.add("B", "x");
		final String stores = this.run("stores");
		assertTrue(stores.matches("(?s).*\n  1  \\| MariaDB \\| \\S+ +\\| on    \\|   \\*\n.*"), stores);
		assertTrue(this.run("status").contains("1 |     1 |     1 |    1\n"));

		assertTrue(this.run("off 2").contains("Store 2 is now off."));
		// While store 2 is off, its Welcome page leaves the "a" list.
		assertFalse(this.run("a").contains("Welcome"));
		assertTrue(this.run("stores").matches("(?s).*\n  2  \\| Demo    \\| Demo +\\| off.*"));
		this.run("on 2");
		assertTrue(this.run("a").contains("Welcome"));
		// Store IDs are checked against the config and against number format, each with its own
		// message.
		assertTrue(this.run("on 7").contains("This store ID is not defined: 7"));
		assertTrue(this.run("off x").contains("This is not a valid store ID: x"));
	}

	@Test
	void versionAndHelp() {
		assertEquals("  1.0\n", this.run("v"));
		final String help = this.run("h");
		assertTrue(help.contains("merge") && !help.contains("Viewers"));
		// An unknown word prints the same short help as "h".
		assertEquals(help, this.run("zzz"));
		final String manual = this.run("man");
		// Only the full manual describes the viewers.
		assertTrue(manual.contains("Replace a tag with another one") && manual.contains("Viewers (show.viewer): default, direct"));
	}

}
