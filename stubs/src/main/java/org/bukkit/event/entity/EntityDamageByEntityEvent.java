// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	public EntityDamageByEntityEvent(Entity damagee, double damage) {
		super(damagee, damage);
	}
}
