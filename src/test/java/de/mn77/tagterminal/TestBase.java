/*
 * Base for the job tests. Before each test it empties both databases, deletes any pending editor
 * file and writes the "test" config, then builds the DataStoreManager and TaskControl that run()
 * uses and tearDown closes. The static block loads the database login from test-db.properties and
 * writes the two shell scripts that the config names as editors. Tests act through run() or cli()
 * and check either the printed text or the stores themselves via store(), page() and tags().
 */
package de.mn77.tagterminal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.ext.db.login.Login_MariaDB;
import de.mn77.ext.db.sql.MariaDB;
import de.mn77.tagterminal.config.A_TT_Config;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.DataStoreManager;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.Page;
import de.mn77.tagterminal.store.I_Store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Jobs run as the program joins them: a DataStoreManager on the config "test" (store 1 MariaDB,
 * store 2 Demo, store 3 MariaDB on the second database), TaskControl.exec with the typed words.
 * The editor copies the file NEXT_EDIT into the page's file when it exists; the GUI editor writes
 * a fixed page.
 */
public abstract class TestBase {

	/**
	 * The config directory comes from XDG_CONFIG_HOME, so the tests write their configs where the
	 * program reads them.
	 */
	protected static final File CONFIG_DIR = new File(System.getenv("XDG_CONFIG_HOME"), A_TT_Config.DIRNAME_XEMY + "/" + A_TT_Config.DIRNAME_TT);
	/**
	 * The path is absolute because it is written into edit.sh and into the config.
	 */
	protected static final File NEXT_EDIT  = new File("target/test-editor/next.txt").getAbsoluteFile();
	private static final Properties DB     = new Properties();

	protected DataStoreManager dsm;
	protected TaskControl      tc;


	static {
		try(InputStream in = TestBase.class.getResourceAsStream("/test-db.properties")) {
			TestBase.DB.load(in);
			final File dir = TestBase.NEXT_EDIT.getParentFile();
			dir.mkdirs();
			// The file is moved onto the page file passed as $1, so each nextEdit text is used by
			// one edit only. Without it, the edit leaves the page file unchanged.
			TestBase.script(new File(dir, "edit.sh"), "if [ -f " + TestBase.NEXT_EDIT + " ]; then mv " + TestBase.NEXT_EDIT + " \"$1\"; fi");
			TestBase.script(new File(dir, "xedit.sh"), "printf 'GUI page\\n\\nfrom the GUI editor' > \"$1\"");
		}
		catch(final IOException e) {
			// A static initializer cannot throw IOException, so it is wrapped.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Starts the program in its own JVM, as a user would, and returns all it printed.
	 */
	protected static String cli(final String input, final String... args) throws Exception {
		// The same java binary and class path as the test JVM are used, with TT_CLI as the main
		// class.
		final List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), TT_CLI.class.getName()));
		Collections.addAll(command, args);
		final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// Closing stdin after writing the input gives the program end of input once the lines are
		// used up.
		try(OutputStream stdin = process.getOutputStream()) {
			stdin.write(input.getBytes(StandardCharsets.UTF_8));
		}
		// All output is read before waitFor, so the child cannot block on a full pipe.
		final String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		return output;
	}

	protected static String db(final String key) {
		// A system property of the same key overrides the value from test-db.properties.
		return System.getProperty(key, TestBase.DB.getProperty(key));
	}

	protected static String[] login(final String nameKey) {
		// The order is host, user, password, database; it is joined into the MariaDB(...) store
		// lines in that order.
		return new String[] { TestBase.db("tt.db.host"), TestBase.db("tt.db.user"), TestBase.db("tt.db.password"), TestBase.db(nameKey) };
	}

	/**
	 * An empty database: the stores create their tables on connect.
	 */
	protected static MariaDB emptyDB(final String nameKey) {
		final MariaDB db = new MariaDB();
		db.connect(Login_MariaDB.from(TestBase.login(nameKey)), false);
		db.exec("DROP TABLE IF EXISTS tagmap, tags, items, dbinfo");
		return db;
	}

	protected static void writeConfig(final String name, final String text) throws IOException {
		CONFIG_DIR.mkdirs();
		Files.writeString(new File(CONFIG_DIR, name + ".conf").toPath(), text);
		// The links file is deleted so that no links carry over from an earlier test.
		new File(CONFIG_DIR, name + "_links.csv").delete();
	}

	protected static String standardConfig(final String board) {
		// The board line is written only for a non-null board; the "noboard" config passes null.
		return "[general]\n" + (board == null ? "" : "board = " + board + "\n") +
			"[edit]\neditor = " + NEXT_EDIT.getParent() + "/edit.sh\nxeditor = " + NEXT_EDIT.getParent() + "/xedit.sh\n" +
			"[show]\nviewer = direct\n" +
			"[stores]\n1 = MariaDB(" + String.join(", ", TestBase.login("tt.db.name")) + ")\n2 = Demo()\n" +
			"3 = MariaDB(" + String.join(", ", TestBase.login("tt.db.name2")) + ")\n";
	}

	private static void script(final File file, final String line) throws IOException {
		Files.writeString(file.toPath(), "#!/bin/sh\n" + line + "\n");
		file.setExecutable(true);
	}


	@BeforeEach
	public void setUp() throws IOException {
		// Both databases are emptied and their handles closed; the stores recreate the tables when
		// the manager connects.
		TestBase.emptyDB("tt.db.name").close();
		TestBase.emptyDB("tt.db.name2").close();
		NEXT_EDIT.delete();
		TestBase.writeConfig("test", TestBase.standardConfig("board"));
		this.dsm = new DataStoreManager("test");
		this.tc = new TaskControl();
	}

	@AfterEach
	public void tearDown() {
		this.dsm.close();
	}

	/**
	 * Adds a page to store 1 and returns its internal ID.
	 */
	protected int add(final String title, final String text, final String... tags) throws Exception {
		final MDateTime now = new MDateTime();
		// The ID is null when the page is added, and the internal ID it gets in store 1 is
		// returned.
		return this.store(1).items().add(new Page(null, title, text, tags, now, now, 0, false)).internalID;
	}

	protected void input(final String lines) {
		System.setIn(new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8)));
	}

	protected void nextEdit(final String text) throws IOException {
		Files.writeString(NEXT_EDIT.toPath(), text);
	}

	protected Page page(final int store, final int id) {
		return (Page)this.store(store).items().getItem(new ItemID(store, id), false);
	}

	/**
	 * Runs each line as typed at the prompt and returns what was printed. Nothing may go to
	 * System.err, so no stack trace.
	 */
	protected String run(final String... lines) {
		final PrintStream out = System.out;
		final PrintStream err = System.err;
		final ByteArrayOutputStream bufOut = new ByteArrayOutputStream();
		final ByteArrayOutputStream bufErr = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bufOut, true, StandardCharsets.UTF_8));
		System.setErr(new PrintStream(bufErr, true, StandardCharsets.UTF_8));
		try {
			for(final String line : lines)
				this.tc.exec(this.dsm, line.trim().split(" "));
		}
		finally {
			// The original streams are restored even when a job throws, so later output is not
			// lost.
			System.setOut(out);
			System.setErr(err);
		}
		// Any output on System.err fails the test, including a printed stack trace.
		assertEquals("", bufErr.toString(StandardCharsets.UTF_8));
		return bufOut.toString(StandardCharsets.UTF_8);
	}

	protected I_Store store(final int id) {
		return this.dsm.getDataStoreMapFull().get(id);
	}

	protected String[] tags(final int id) {
		// Tags are always read from store 1, where add() puts the pages.
		return this.store(1).tags().getClasses(new ItemID(1, id));
	}

}
