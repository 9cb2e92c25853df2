// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.scoreboard;

public interface Scoreboard {
	Objective getObjective(String name);
	Objective registerNewObjective(String name, String criteria);
	void resetScores(String entry);
}
