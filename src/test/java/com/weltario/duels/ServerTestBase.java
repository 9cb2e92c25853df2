package com.weltario.duels;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Runs the stand-in server with OpenSeek loaded from the test class path, by console lines. */
public abstract class ServerTestBase {
	/** An arena in the world "world", with a first game of 8 s and a rematch of 8 s. */
	static final String ARENA = "Server-Type: BUNGEE\nArenas:\n  name: world\n  spawns:\n"
			+ "    '1': {x1: 10.5, y1: 64.0, z1: 3.5, yaw1: 90.0, pitch1: 0.0}\n"
			+ "    '2': {x2: -10.5, y2: 64.0, z2: 3.5, yaw2: -90.0, pitch2: 0.0}\n"
			+ "countdowns: {next-event-end: 8, next-event-end-replay: 8}\n";

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	CraftServer server;
	OpenSeek plugin;

	/** Starts the server with that config.yml in plugins/OpenSeek/, or with none. */
	String start(String config, String... worlds) throws Exception {
		File file = new File(plugins.getRoot(), "OpenSeek/config.yml");
		file.delete();
		if (config != null) {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		output.reset();
		server = new CraftServer(new PrintStream(output, true, "UTF-8"), plugins.getRoot(), worlds);
		plugin = (OpenSeek) server.load(getClass().getClassLoader());
		return run();
	}

	/** The arena, Alice and Bob joined, and the countdown run out: the first game is on. */
	void startGame() throws Exception {
		start(ARENA);
		run("join Alice", "join Bob", "wait 101");
	}

	/** Runs the console lines and returns what was printed since the last run. */
	String run(String... lines) throws Exception {
		for (String line : lines) {
			server.console(line);
		}
		String printed = output.toString("UTF-8");
		output.reset();
		return printed;
	}

	static void assertHas(String output, String... parts) {
		for (String part : parts) {
			assertTrue("missing: " + part + "\n" + output, output.contains(part));
		}
	}

	static void assertHasNot(String output, String... parts) {
		for (String part : parts) {
			assertFalse("unexpected: " + part + "\n" + output, output.contains(part));
		}
	}
}
