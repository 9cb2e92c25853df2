// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	Location getLocation();
	World getWorld();
	EntityType getType();
}
