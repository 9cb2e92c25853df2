// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import net.minecraft.server.v1_8_R3.ScoreboardObjective;

import org.bukkit.scoreboard.Objective;

public class CraftObjective implements Objective {
	private final CraftScoreboard scoreboard;
	private final ScoreboardObjective handle;

	CraftObjective(CraftScoreboard scoreboard, ScoreboardObjective handle) {
		this.scoreboard = scoreboard;
		this.handle = handle;
	}

	public String getName() {
		return handle.getName();
	}

	public void setDisplayName(String displayName) {
		handle.setDisplayName(displayName);
	}

	/**
	 * Bukkit throws IllegalStateException once an objective is unregistered; here later calls
	 * still work.
	 */
	public void unregister() {
		scoreboard.objectives.remove(getName());
	}

	public ScoreboardObjective getHandle() {
		return handle;
	}
}
