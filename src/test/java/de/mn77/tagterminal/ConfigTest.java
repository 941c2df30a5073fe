/*
 * Writes config text through TestBase, reads it into a TT_Config and checks which stores are
 * built, which of them are enabled and which one getWriteStore picks. It also checks the errors
 * for an unknown store type and for a blank config name.
 */
package de.mn77.tagterminal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.error.Err_Runtime;
import de.mn77.tagterminal.config.TT_Config;

import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Reading the stores of a config and choosing the store that new pages go to.
 */
class ConfigTest {

	private static TT_Config read(final String text) throws Exception {
		TestBase.writeConfig("cfg", text);
		// The name is padded and in upper case while the file was written as cfg, so reading it
		// depends on the name being normalized.
		final TT_Config config = new TT_Config(" CFG ");
		config.read();
		return config;
	}

	@Test
	void storesAndTheWriteStore() throws Exception {
		TT_Config config = ConfigTest.read("[stores]\n3 = Demo()\n5 = MariaDB(host, user, pw, db)\n10 = Demo()\n");
		// Store 10 is declared but is not expected among the keys; only 3 and 5 remain.
		assertEquals(Set.of(3, 5), config.getStoreMapFull().keySet());
		assertEquals("MariaDB", config.getStoreMapFull().get(5).getType());
		config.getStoreMapFull().get(3).setEnabled(false);
		assertEquals(Set.of(5), config.getStoreMap().keySet());
		// Without general.store the lowest store is written to, enabled or not.
		assertEquals(3, config.getWriteStore(false).getStoreID());

		config = ConfigTest.read("[general]\nstore = 5\n[stores]\n3 = Demo()\n5 = Demo()\n");
		assertEquals(5, config.getWriteStore(false).getStoreID());

		final TT_Config empty = ConfigTest.read("# nothing\n");
		// With no stores, passing true yields null while passing false throws.
		assertNull(empty.getWriteStore(true));
		assertEquals("No store available to write!", assertThrows(Err_Runtime.class, () -> empty.getWriteStore(false)).getMessage());
	}

	@Test
	void wrongConfigs() {
		assertEquals("Unknown store type: Paper", assertThrows(Err_Runtime.class, () -> ConfigTest.read("[stores]\n1 = Paper()\n")).getMessage());
		assertTrue(assertThrows(Err_Runtime.class, () -> new TT_Config("  ")).getMessage().endsWith("No config name defined!"));
	}

}
