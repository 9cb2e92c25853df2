// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

/** The server's scores: entry name, then objective, then score. */
public class Scoreboard {
	public final Map<String, Map<ScoreboardObjective, ScoreboardScore>> playerScores = new HashMap<>();
}
