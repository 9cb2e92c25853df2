// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/** A loaded world: its name and the effects played in it; no blocks or physics. */
public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public <T> void playEffect(Location location, Effect effect, T data) {
		CraftServer.print("[world] " + effect + " " + data + " at " + location);
	}
}
