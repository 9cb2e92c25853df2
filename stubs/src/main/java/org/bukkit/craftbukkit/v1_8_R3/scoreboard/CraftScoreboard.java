// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.ScoreboardObjective;

import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class CraftScoreboard implements Scoreboard {
	private final net.minecraft.server.v1_8_R3.Scoreboard handle = new net.minecraft.server.v1_8_R3.Scoreboard();
	final Map<String, CraftObjective> objectives = new HashMap<>();

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	/**
	 * The criteria is ignored and names of any length pass, where Bukkit rejects names over 16
	 * characters.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		}
		CraftObjective objective = new CraftObjective(this, new ScoreboardObjective(handle, name));
		objectives.put(name, objective);
		return objective;
	}

	public void resetScores(String entry) {
		handle.playerScores.remove(entry);
	}

	public net.minecraft.server.v1_8_R3.Scoreboard getHandle() {
		return handle;
	}
}
