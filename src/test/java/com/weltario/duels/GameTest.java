/*
 * Plays whole duels by console lines and checks what players are shown and what the plugin holds.
 * Each test starts a fresh server, mostly from ARENA with one countdown changed, and every run
 * returns only what its own lines printed, so each assert sees just the effects of those lines.
 */
package com.weltario.duels;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The players, the countdowns, the game, the elimination, the rematch and the sidebar. */
public class GameTest extends ServerTestBase {
	/**
	 * What look prints for the kit equipped at each game start: hot bar slots 0 to 3, then helmet
	 * to boots, each with protection level 2.
	 */
	static final String KIT = "items 0 IRON_SWORD, 1 FISHING_ROD, 2 BOW, 3 ARROW x5, armour [IRON_HELMET {PROTECTION_ENVIRONMENTAL=2}, "
			+ "IRON_CHESTPLATE {PROTECTION_ENVIRONMENTAL=2}, IRON_LEGGINGS {PROTECTION_ENVIRONMENTAL=2}, IRON_BOOTS {PROTECTION_ENVIRONMENTAL=2}]";

	@Test
	public void twoPlayersJoinAtTheirSpawnsAndTheCountdownStarts() throws Exception {
		start(ARENA);
		assertHas(run("join Alice", "Alice look"), "[server] Alice has joined (1/2)", "[Alice] ADVENTURE,", "at world 10.5 64.0 3.5 90.0 0.0");
		assertHas(run("join Bob", "Bob look"), "[server] Bob has joined (2/2)", "[Bob] ADVENTURE,", "at world -10.5 64.0 3.5 -90.0 0.0");
		assertHas(run("join Carol", "Carol look"), "[Carol] The game has already started.", "[Carol] SPECTATOR,");
		// ❺ comes first because Autostart shows titles[timer - 1] starting from timer 5; by wait
		// 41 the count is down to ❸.
		assertHas(run("wait 41"), "[Alice] title: ❺", "[Bob] title: ❹", "[Bob] title: ❸", "[Alice] sound: CHICKEN_EGG_POP");
		// Carol joined as a spectator, so the list that Autostart matches to spawns by index still
		// holds two.
		assertEquals(2, plugin.getPlayers().size());
	}

	@Test
	public void theFirstCountdownEndsInTheGameWithTheKit() throws Exception {
		start(ARENA);
		run("join Admin op", "Admin move 5 5 5");
		assertHas(run("Admin /ds start debug"), "Countdown Shortened!");
		// Once the shortened count has shown ❺ to ❶, Autostart's run 0 puts the lone admin at
		// spawn 1 with full health and the kit.
		String out = run("wait 102", "Admin look");
		assertHas(out, "[Admin] title: ❺", "[Admin] title: ❶", "[Admin] ADVENTURE, health 20.0, food 20, at world 10.5 64.0 3.5 90.0 0.0, flying false, effects [], "
				+ KIT);
		assertEquals(7, plugin.gameTimeLeft);
	}

	@Test
	public void theMatchTimerWarnsThenCallsADraw() throws Exception {
		// GameCycle runs every 20 ticks, so 301 s is 6020 ticks and the draw falls one tick after
		// the wait below, after every minute warning.
		start(ARENA.replace("next-event-end: 8", "next-event-end: 301"));
		run("join Alice", "join Bob", "wait 101");
		String out = run("wait 6020");
		assertHas(out, "[Alice] Game ends in 5 minutes!", "[Bob] Game ends in 3 minutes!", "[Bob] Game ends in 2 minutes!",
				"[Alice] Game ends in 1 minutes!", "[Bob] sound: NOTE_STICKS");
		assertHasNot(out, "DRAW!");
		out = run("wait 1", "Alice look");
		assertHas(out, "[Alice] title: DRAW!", "[Bob] title: DRAW!", "[Alice] ADVENTURE,", "flying true (allowed), effects [INVISIBILITY 5 ",
				"items , armour [null, null, null, null]");
		assertHasNot(run("wait 80"), "Do you want replay ?");
		out = run("wait 1");
		assertHas(out, "[Bob] opens \"Do you want replay ?\": 20 CAKE \"Replay the Game.\"");
		// The menu opens 81 after the draw, and only once for Bob.
		assertEquals(out.indexOf("[Bob] opens"), out.lastIndexOf("[Bob] opens"));
	}

	@Test
	public void combatIsCancelledUntilTheGameStarts() throws Exception {
		start(ARENA);
		run("join Alice", "join Bob");
		assertEquals("", run("Alice hit Bob 5", "Alice shoot"));
		run("wait 101");
		// A 5-point hit takes Bob from 20 to 15 health.
		assertHas(run("Alice hit Bob 5", "Bob look"), "[world] STEP_SOUND REDSTONE_BLOCK at world -10.5", "[world] Bob takes 5.0 damage",
				"[Bob] ADVENTURE, health 15.0");
		assertHas(run("Alice shoot"), "[world] Alice looses an arrow");
	}

	@Test
	public void aLethalBlowEliminatesThePlayer() throws Exception {
		startGame();
		// 19 from 20 leaves 1 health, so the hit goes through.
		assertHasNot(run("Alice hit Bob 19"), "GAME OVER!");
		// 1 - 1 = 0 is lethal, so DamageListeners cancels the hit (no damage is printed and Bob
		// stays at 1.0) and eliminates him; he stays in the player list.
		String out = run("Alice hit Bob 1", "Bob look");
		assertHas(out, "[Bob] You have lose the game.", "[Bob] title: GAME OVER!", "[Bob] subtitle: Alice won the game",
				"[server] Alice win the game!", "[Alice] title: VICTORY!", "[Alice] subtitle: You have win the game",
				"[Bob] SPECTATOR, health 1.0");
		assertHasNot(out, "takes 1.0 damage");
		assertEquals(2, plugin.getPlayers().size());
		assertHas(run("wait 81"), "[Alice] opens \"Do you want replay ?\": 20 CAKE", "[Bob] opens \"Do you want replay ?\": 20 CAKE");
	}

	@Test
	public void twoCakeVotesStartTheRematch() throws Exception {
		startGame();
		run("Alice hit Bob 25", "wait 81");
		// Slot 21 is not the cake at slot 20, so that click does nothing.
		assertEquals("", run("Alice click 21"));
		assertEquals("[Alice] Alice wants to have a rematch (1/2)\n", run("Alice click 20"));
		assertHas(run("Bob click 20"), "[Bob] Bob wants to have a rematch (2/2)");
		String out = run("wait 101", "Bob look");
		assertHas(out, "[Bob] subtitle: Remach is Starting", "[Alice] title: ❺", "[Bob] title: ❶",
				"[Alice] No stats will be affected in this round!", "[Bob] ADVENTURE, health 20.0, food 20, at world -10.5", KIT);
		assertHas(run("Alice hit Bob 20"), "[Bob] title: GAME OVER!");
	}

	@Test
	public void theRematchTimerWarnsThenCallsADraw() throws Exception {
		// With 62 s the rematch draw falls inside the wait 1300, and here the drawn player is left
		// in SURVIVAL, not ADVENTURE.
		start(ARENA.replace("next-event-end-replay: 8", "next-event-end-replay: 62"));
		run("join Alice", "join Bob", "wait 101", "Alice hit Bob 25", "wait 81", "Alice click 20", "Bob click 20", "wait 101");
		String out = run("wait 1300", "Bob look");
		assertHas(out, "[Alice] Game ends in 1 minutes!", "[Bob] sound: CHICKEN_EGG_POP", "[Alice] title: DRAW!",
				"[Bob] SURVIVAL,", "flying true (allowed), effects [INVISIBILITY 5 ", "items , armour [null, null, null, null]");
		out = run("wait 100");
		assertHas(out, "[Alice] opens \"Do you want replay ?\"");
		assertEquals(out.indexOf("[Alice] opens"), out.lastIndexOf("[Alice] opens"));
	}

	@Test
	public void theSidebarFollowsTheGame() throws Exception {
		start(null);
		assertHas(run("join Alice", "Alice board"), "[Alice] no sidebar");
		start(ARENA);
		assertHas(run("join Alice", "Alice board"), "[Alice] sidebar: DUELS\n", "[Alice]   Map: world\n[Alice]   Players: 1/2\n[Alice]   \n[Alice]   Waiting...",
				"[Alice]   play.example.net\n");
		run("join Bob", "wait 23");
		// Two Autostart runs leave main.timer at 3, which the sidebar shows plus one as 4s.
		assertHas(run("Bob board"), "[Bob]   Starting in 4s\n");
		run("wait 100");
		assertHas(run("Alice board"), "Time Left: 00:07\n[Alice]   \n[Alice]   Your Life:\n[Alice]   Alice 20.0 ❤\n[Alice]   \n"
				+ "[Alice]   Mode: Classic\n[Alice]   Daily Streak: None\n[Alice]   Best Daily Streak: None\n");
		run("Alice hit Bob 25", "wait 81", "Alice click 20", "Bob click 20", "wait 123");
		// The rematch board counts rematches and runs Time Left from its own 8.
		assertHas(run("Bob board"), " (Rematch 1)\n", "[Bob]   Time Left: 00:07\n");
	}
}
