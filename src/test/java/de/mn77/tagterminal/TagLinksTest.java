/*
 * Checks TagLinks on "x_links.csv" in a JUnit temporary directory. The file is written by hand,
 * read, then changed through link and unlink.
 */
package de.mn77.tagterminal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.sys.file.MDir;
import de.mn77.tagterminal.config.TagLinks;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The tag links file: read, link, unlink and the transitive links.
 */
class TagLinksTest {

	@Test
	void readLinkUnlinkAndWrite(@TempDir final Path dir) throws Exception {
		final Path file = dir.resolve("x_links.csv");
		// Besides the valid pairs, the file holds a line without a comma, a blank line and a
		// three-field line. linkedWith("a") still follows a to b to c.
		Files.writeString(file, "a,b\nbad line\nb,c\n\na,b,c\n");
		final TagLinks links = new TagLinks(new MDir(dir.toString()), "x");
		links.read();
		assertEquals(Set.of("b", "c"), new HashSet<>(links.linkedWith("a")));
		// Links go one way only, so c, which links to nothing, has no links.
		assertEquals(Set.of(), new HashSet<>(links.linkedWith("c")));

		// A self link and a repeated link add nothing. Only c,d is appended, after the old lines.
		links.link("a", "a");
		links.link("c", "d");
		links.link("c", "d");
		assertTrue(Files.readString(file).endsWith("a,b,c\nc,d\n"));
		assertEquals(Set.of("b", "c", "d"), new HashSet<>(links.linkedWith("a")));

		assertTrue(links.unlink("a", "b"));
		assertFalse(links.unlink("a", "b"));
		// unlink rewrites the whole file, which drops the unreadable lines too.
		assertEquals("b,c\nc,d\n", Files.readString(file));
		assertEquals(2, links.getAll().size());
	}

}
