/*
 * Drives the admin side through console lines: enabling writes config defaults and data folders,
 * an op without an arena is pointed at /ds setupArena, the setup menu and /ds setSpawn fill the
 * spawns in config.yml, /ds save checks that both are there, and /ds enableArena restarts a BUNGEE
 * server. Tests mostly start without a config and build the arena step by step, so each one
 * depends on the order of its commands.
 */
package com.weltario.duels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** Enable, the admin's first join, /ds and the arena setup. */
public class SetupTest extends ServerTestBase {

	@Test
	public void enableWritesTheDataFolderAndAsksForAnArena() throws Exception {
		// A config holding only debug gets the defaults merged in, with both countdowns at 200.
		String out = start("debug: true\n");
		File data = new File(plugins.getRoot(), "OpenSeek");
		assertTrue(new File(data, "Arenas/data.yml").isFile());
		assertTrue(new File(data, "Languages").isDirectory());
		String config = new String(Files.readAllBytes(new File(data, "config.yml").toPath()), StandardCharsets.UTF_8);
		assertHas(config, "formatChat: true", "next-event-end: 200", "next-event-end-replay: 200");
		assertHas(out, "[console] [DEBUG] Please Setup an Arena.");
	}

	@Test
	public void enableLoadsTheSpawnsOnlyWhenTheArenaWorldIsLoaded() throws Exception {
		// The arena is named for a world the server did not load, so no spawns are read.
		String arena = "debug: true\n" + ARENA.replace("name: world", "name: arena");
		String out = start(arena);
		assertHasNot(out, "Loading the arenas...");
		assertEquals(0, plugin.getSpawns().size());

		out = start(arena, "arena");
		assertHas(out, "[DEBUG] Loading the arenas...", "The arena arena was enabled.");
		// Spawn '1' becomes index 0 and spawn '2' index 1.
		assertEquals(-10.5, plugin.getSpawns().get(1).getX(), 0);
		assertEquals(90, plugin.getSpawns().get(0).getYaw(), 0);
	}

	@Test
	public void anOpJoiningWithoutAnArenaIsAskedToSetItUp() throws Exception {
		start(null);
		assertHas(run("join Admin op"), "[server] Hello Admin !", "[Admin]      ▪ CLICK HERE TO SETUP ARENA. ▪",
				"[Admin] Or type: /ds setupArena <worldName>");
		// A non-op gets only the join line and no setup prompt.
		assertEquals("[server] Guest joined the game\n", run("join Guest"));
	}

	@Test
	public void dsListsTheCommandsForAdminsOnly() throws Exception {
		start(null);
		run("join Admin op", "join Guest");
		String out = run("Admin /ds");
		assertHas(out, "[Admin]   Duels v1.0 - Admins Commands", "[Admin]  ▪ /ds setupArena <worldName>");
		// The debug start command is not listed.
		assertHasNot(out, "/ds start debug");
		assertEquals("[Guest] You must be admin or higher to use this command!\n", run("Guest /ds"));
		assertEquals("[console] ERROR: You can't do a command in the console.\n", run("/ds"));
	}

	@Test
	public void dsInSetupModeListsTheStepsAndPreparesTheAdmin() throws Exception {
		start(null);
		run("join Admin op", "Admin /ds setupArena world", "Admin click 3", "Admin /ds setSpawn 1");
		// In setup mode /ds lists the steps in order, marks spawn 1 as set and puts the admin in
		// CREATIVE with speed and an empty inventory.
		String out = run("Admin /ds", "Admin look");
		assertHas(out, "Use these commands in order.", "▪ /ds setSpawn 1 (SET)", "▪ /ds setSpawn 2\n", "▪ /ds save",
				"▪ /ds enableArena", "[Admin] sound: NOTE_PLING", "[Admin] CREATIVE,", "effects [SPEED 2 ", "items , armour");
	}

	@Test
	public void setupArenaOpensTheSetupMenuForALoadedWorld() throws Exception {
		start(null);
		run("join Admin op");
		assertHas(run("Admin /ds setupArena world"), "[Admin] Choose a setup method for the map 'world'",
				"[Admin] opens \"Choose a setup method\": 3 GLOWSTONE_DUST \"ASSISTED SETUP\", 5 REDSTONE \"ADVANCED SETUP\"");
		assertEquals("[Admin] ▪ Usage: /ds setupArena <worldName>\n", run("Admin /ds setupArena"));
		// An unloaded world name cancels the setup.
		assertHas(run("Admin /ds setupArena nowhere"), "The map must be equals to the world name in which you will play.",
				"Setup Arena was canceled.");
	}

	@Test
	public void theSetupMenuStartsTheAssistedOrTheAdvancedSetup() throws Exception {
		start(null);
		run("join Admin op", "Admin /ds setupArena world");
		// Slot 4 is neither method, so the click does nothing.
		assertEquals("", run("Admin click 4"));
		assertHas(run("Admin click 3", "Admin look"), "[Admin] WAITING LOBBY:", "[Admin]  ▪ /ds setSpawn 2", "[Admin] CREATIVE,",
				"SPEED 2");
		run("Admin /ds setupArena world");
		String out = run("Admin click 5");
		assertHas(out, "I. ADVANCED SETUP STAFF:", "[Admin]  ▪ /ds setSpawn 1", "[Admin] sound: NOTE_PLING");
	}

	@Test
	public void setSpawnSavesBothSpawnsAndTheArenaName() throws Exception {
		start(null);
		run("join Admin op", "Admin /ds setupArena world", "Admin click 3", "Admin move 1.5 70 2.5 45 10");
		assertEquals("[Admin] ▪ Usage: /ds setSpawn <1/2>\n", run("Admin /ds setSpawn"));
		// In assisted setup, spawn 2 before spawn 1 is ignored without a word.
		assertEquals("", run("Admin /ds setSpawn 2"));
		assertHas(run("Admin /ds setSpawn 1"), "[Admin]  ▪ Spawn 1 set!", "DUEL SETUP:");
		assertHas(run("Admin move -3 71 4", "Admin /ds setSpawn 2"), "[Admin]  ▪ Spawn 2 set!", "/ds save");
		// The spawns are written to config.yml at once, yaw and pitch included, before any /ds
		// save.
		String config = new String(Files.readAllBytes(new File(plugins.getRoot(), "OpenSeek/config.yml").toPath()),
				StandardCharsets.UTF_8);
		assertHas(config, "name: world", "x1: 1.5", "yaw1: 45.0", "pitch1: 10.0", "x2: -3.0", "y2: 71.0");
		// Setup mode blocks the debug start.
		assertEquals("[Admin] You can't do this because you are in setup mode.\n", run("Admin /ds start debug"));
	}

	@Test
	public void saveNeedsBothSpawns() throws Exception {
		start(null);
		run("join Admin op");
		// Without setup the hint points to /ds setupArena; with only spawn 1 set it points to /ds.
		assertHas(run("Admin /ds save"), "didn't have put all spawns :(", "try this: /ds setupArena");
		run("Admin /ds setupArena world", "Admin click 3", "Admin /ds setSpawn 1");
		assertHas(run("Admin /ds save"), "didn't have put all spawns :(", "try this: /ds\n");
		run("Admin /ds setSpawn 2");
		// With both spawns saved, the next step shown is enableArena.
		assertHas(run("Admin /ds save"), "[Admin]  ▪ Arena changes saved!", "[Admin] /ds enableArena <worldName>");
	}

	@Test
	public void enableArenaRestartsABungeeServer() throws Exception {
		start(ARENA.replace("BUNGEE", "SPIGOT"));
		run("join Admin op");
		assertEquals("[Admin] ▪ Usage: /ds enableArena <worldName>\n", run("Admin /ds enableArena"));
		assertHas(run("Admin /ds enableArena nope"), "You can't do this because isn't your map name !");
		// A SPIGOT server type refuses to enable even a complete arena.
		assertHas(run("Admin /ds enableArena world"), "[Admin] You can't enabled your arena.", "put at Server-Type, BUNGEE");

		start("Server-Type: BUNGEE\n");
		run("join Admin op", "Admin /ds setupArena world", "Admin click 3", "Admin /ds setSpawn 1");
		// With spawn 2 missing, enableArena prints nothing and no restart follows.
		assertEquals("", run("Admin /ds enableArena world", "wait 101"));

		start(ARENA);
		run("join Admin op");
		// The world name matches here despite the capital W.
		assertHas(run("Admin /ds enableArena World"), "The server will restart.", "The arena is now enabled.");
		// The restart falls just after wait 100: the server is still running then and stopped one
		// wait later.
		run("wait 100");
		assertTrue(server.isRunning());
		assertHas(run("wait 1"), "[console] Disabling OpenSeek");
		assertFalse(server.isRunning());
	}
}
