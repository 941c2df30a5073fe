/*
 * Drives the terminal through the TestBase helpers: run types commands, nextEdit and input preset
 * what the editor and the prompts return, add creates pages, and page, tags and store read the
 * results back. Store 1 takes writes while store 2 rejects edits as readonly. Absolute IDs take
 * the form store#internal.
 */
package de.mn77.tagterminal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.Page;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs on single pages: new, edit, rename, show, trash, clone, combine, diff, import, export and
 * the metadata.
 */
class PageJobsTest extends TestBase {

	@Test
	void newPage() throws Exception {
		this.nextEdit("First\n\nSome text\nmore\n");
		// The tag argument Foo is stored normalized as foo.
		assertTrue(this.run("n Foo").contains("Page created with ID: 1#1"));
		assertEquals("First", this.page(1, 1).getTitle());
		assertEquals("Some text\nmore", this.page(1, 1).getText());
		assertArrayEquals(new String[] { "foo" }, this.tags(1));
		// The editor leaves the empty template as it is.
		assertTrue(this.run("n").contains("Nothing created."));
	}

	@Test
	void newPageAsksForTagsAndAddsContextAndLinkedTags() throws Exception {
		// use sets ctx as a context tag and l links bar to linked; with no tag arguments, the
		// answer bar to the tag question is combined with both.
		this.run("use ctx", "l bar linked");
		this.nextEdit("Second\n\ntext");
		this.input("bar\n");
		this.run("n");
		assertArrayEquals(new String[] { "bar", "ctx", "linked" }, this.tags(1));
	}

	@Test
	void guiFormsUseTheGuiEditor() throws Exception {
		this.run("N gui");
		assertEquals("GUI page", this.page(1, 1).getTitle());
		this.add("Old", "old text");
		this.run("E 1#2");
		assertEquals("from the GUI editor", this.page(1, 2).getText());
		this.run("Rename 1#1");
		// Rename through the GUI editor puts the whole edited text, blank line and body included,
		// into the title.
		assertEquals("GUI page\n\nfrom the GUI editor", this.page(1, 1).getTitle());
	}

	@Test
	void edit() throws Exception {
		this.add("Old", "old text", "foo");
		this.nextEdit("New\n\nnew text\n");
		// After a listing, e10 without a space resolves the short key 10 to store 1, index 0,
		// which is page 1#1; the tags survive the edit.
		assertTrue(this.run("a", "e10").contains("Page updated: 1#1"));
		assertEquals("New", this.page(1, 1).getTitle());
		assertEquals("new text", this.page(1, 1).getText());
		assertArrayEquals(new String[] { "foo" }, this.tags(1));

		// Without a preset edit the text comes back unchanged, and an empty edit deletes the page
		// so that its ID is no longer valid.
		assertTrue(this.run("e 1#1").contains("Nothing changed."));
		assertTrue(this.run("e 2#1").contains("This store is readonly: 2"));
		this.nextEdit("");
		assertTrue(this.run("e 1#1").contains("Page deleted: 1#1"));
		assertFalse(this.store(1).items().isIdValid(new ItemID(1, 1)));
	}

	@Test
	void rename() throws Exception {
		this.add("Old", "text");
		this.nextEdit("Renamed");
		assertTrue(this.run("rename 1#1").contains("Page updated: 1#1"));
		assertEquals("Renamed", this.page(1, 1).getTitle());
		assertEquals("text", this.page(1, 1).getText());
	}

	@Test
	void showOpenAndBareID() throws Exception {
		this.add("Shown", "shown text");
		assertTrue(this.run("show 1#1").contains("Shown\n=====\n\nshown text"));
		assertTrue(this.run("o 1#1").contains("shown text"));
		assertTrue(this.run("a", "10").contains("shown text"));
		// Each of show, o and the bare short key counts one hit, so three views give 3.
		assertEquals(3, this.page(1, 1).getHits());

		assertTrue(this.run("10 e").contains("Invalid prompt! Maybe you mean: \"e 10\""));
		assertTrue(this.run("show 1#9").contains("Invalid ID: 1#9"));
	}

	@Test
	void trashRestoreAndClean() throws Exception {
		this.add("Trashed", "a");
		this.add("Kept", "b");
		assertTrue(this.run("d 1#1").contains("Page moved to trash: 1#1"));
		assertTrue(this.store(1).items().isInTrash(new ItemID(1, 1)));
		// x lists only trashed pages, and a search leaves trashed pages out.
		final String trash = this.run("x");
		assertTrue(trash.contains("Trashed") && !trash.contains("Kept"));
		assertFalse(this.run("s a").contains("Trashed"));

		assertTrue(this.run("u 1#1").contains("Page restored: 1#1"));
		assertTrue(this.run("u 1#1").contains("Page is not in the trash: 1#1"));

		// X empties the trash only after a yes. The argument 1 is read as a store ID because it is
		// a single digit, and both trashed pages end up deleted.
		this.run("d 1#1 1#2");
		this.input("n\n");
		assertTrue(this.run("X").contains("Action aborted!"));
		this.input("y\n");
		assertTrue(this.run("X 1").contains("Page deleted: 1#2"));
		assertEquals(0, this.store(1).items().getSize(false));
	}

	@Test
	void cloneCopiesTheWholePage() throws Exception {
		this.add("Orig", "text", "foo");
		assertTrue(this.run("clone 1#1").contains("Page cloned to ID: 1#2"));
		assertEquals("Orig", this.page(1, 2).getTitle());
		assertEquals("text", this.page(1, 2).getText());
		assertArrayEquals(new String[] { "foo" }, this.tags(2));
	}

	@Test
	void combine() throws Exception {
		this.add("A", "text a", "foo");
		this.add("B", "text b", "bar");
		this.input("y\n");
		// Combining joins the titles with ' | ', separates the texts with a #### line, takes the
		// union of the tags and removes source page 1#1.
		assertTrue(this.run("combine 1#1 1#2").contains("Pages combined to ID: 1#3"));
		final Page page = this.page(1, 3);
		assertEquals("A | B", page.getTitle());
		assertTrue(page.getText().startsWith("text a\n####") && page.getText().endsWith("\ntext b"));
		assertArrayEquals(new String[] { "bar", "foo" }, this.tags(3));
		assertFalse(this.store(1).items().isIdValid(new ItemID(1, 1)));
	}

	@Test
	void diffShowsBothPagesInDiffFormat() throws Exception {
		this.add("A", "text a");
		this.add("A", "text b");
		// diff runs through the command-line entry with the test config, and the output must hold
		// both texts as unified-diff lines.
		final String out = TestBase.cli("diff 1#1 1#2\n", "--config", "test");
		assertTrue(out.contains("\n-text a\n") && out.contains("\n+text b\n"), out);
	}

	@Test
	void exportAndImport(@TempDir final Path dir) throws Exception {
		this.add("Exported", "some text");
		// Export writes a file named after the absolute ID and the title, holding the title, a
		// blank line and the text; importing a copy of it creates 1#2.
		assertTrue(this.run("export 1#1 " + dir).contains("Exported 1#1 to:"));
		final File file = dir.resolve("1#1 - Exported.txt").toFile();
		assertEquals("Exported\n\nsome text", Files.readString(file.toPath()));

		final Path in = Files.copy(file.toPath(), dir.resolve("in.txt"));
		assertTrue(this.run("import " + in).contains("to ID: 1#2"));
		assertEquals("some text", this.page(1, 2).getText());
		assertTrue(this.run("import " + dir.resolve("missing.txt")).contains("File could not be read"));
	}

	@Test
	void metadata() throws Exception {
		this.add("Meta", "12345", "foo");
		final String info = this.run("info 1#1");
		assertTrue(info.contains("  ID:      1#1\n  Title:   Meta\n  Hits:    0\n"), info);
		// Size 5 matches the five characters of the text 12345, and each label is padded to the
		// same width.
		assertTrue(info.contains("  Tags:    foo\n  Trash:   false\n  Size:    5"), info);
		assertEquals("  Tags:    foo\n", this.run("tags 1#1"));
		assertEquals("  ID:      1#1\n", this.run("id 1#1"));
		assertEquals("  Title:   Meta\n", this.run("title 1#1"));
		assertEquals("  Hits:    0\n", this.run("hits 1#1"));
		assertTrue(this.run("created 1#1").startsWith("  Created: " + this.page(1, 1).getCreated()));
		assertTrue(this.run("changed 1#1").startsWith("  Changed: " + this.page(1, 1).getChanged()));
		assertTrue(this.run("describe 1#1").contains("Page 1#1"));
	}

}
