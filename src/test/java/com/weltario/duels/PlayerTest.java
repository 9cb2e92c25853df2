/*
 * Starts a server for each test and compares what players and the console are sent, often line for
 * line, so a change of spacing in a chat prefix fails these tests.
 */
package com.weltario.duels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The chat format, quit, hunger, the action bar and stop. */
public class PlayerTest extends ServerTestBase {

	@Test
	public void chatIsFormattedByStateAndOp() throws Exception {
		start(ARENA);
		run("join Admin op");
		assertEquals("[server] [ADMIN] Admin: hi\n", run("Admin hi"));
		run("join Alice");
		// A plain player still gets an empty prefix and the space before the name.
		assertEquals("[server]  Alice: hello\n", run("Alice hello"));
		run("join Carol", "join Dan op");
		assertEquals("[server] [SPECTATOR] Carol: hey\n", run("Carol hey"));
		assertEquals("[server] [SPECTATOR] [ADMIN] Dan: yo\n", run("Dan yo"));
		run("wait 101");
		assertEquals("[server] [GAME] Alice: gg 100%\n", run("Alice gg 100%"));
		assertEquals("[server] [GAME] [ADMIN] Admin: gg\n", run("Admin gg"));

		// With formatChat false, the server's own <name> format is left as it is.
		start(ARENA + "formatChat: false\n");
		run("join Alice");
		assertEquals("[server] <Alice> hello\n", run("Alice hello"));
	}

	@Test
	public void aQuitInAGameLeavesTheOtherTheWinner() throws Exception {
		startGame();
		assertHas(run("Alice move 1 64 1", "join Carol", "Alice look"), "at world 1.0 64.0 1.0", GameTest.KIT);
		String out = run("Bob quit");
		assertHas(out, "[server] Bob has quit!", "[server] Alice win the game!", "[Alice] title: VICTORY!");
		// A quit, unlike an elimination, removes the player from the list.
		assertEquals(1, plugin.getPlayers().size());
		// Carol, a spectator, still deals the lethal blow, since DamageListeners checks only the
		// victim.
		assertHas(run("Carol hit Alice 25", "wait 81"), "[Alice] title: GAME OVER!", "[Alice] opens \"Do you want replay ?\"");

		start(null);
		run("join Bob");
		assertEquals("[server] Bob left the game\n", run("Bob quit"));
	}

	@Test
	public void hungerKeepsTheFoodFull() throws Exception {
		start(null);
		assertHas(run("join Alice", "Alice hunger", "Alice hunger", "Alice look"), "food 20,");
	}

	@Test
	public void theActionBarShowsTheText() throws Exception {
		start(null);
		run("join Alice");
		// The § colour code is stripped and the quotes arrive whole.
		plugin.subtitle.sendActionBar(server.players.get("Alice"), "§aFight \"now\"");
		assertEquals("[Alice] action bar: Fight \"now\"\n", run());
	}

	@Test
	public void stopDisablesThePlugin() throws Exception {
		start(null);
		assertHas(run("stop"), "[console] Disabling OpenSeek", "[console] Server stopped");
		assertFalse(server.isRunning());
	}
}
