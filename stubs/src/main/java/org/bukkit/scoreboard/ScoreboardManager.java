// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
	Scoreboard getMainScoreboard();
	Scoreboard getNewScoreboard();
}
