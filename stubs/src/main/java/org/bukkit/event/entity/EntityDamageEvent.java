// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	private final Entity entity;
	private final double damage;

	public EntityDamageEvent(Entity entity, double damage) {
		this.entity = entity;
		this.damage = damage;
	}

	public Entity getEntity() {
		return entity;
	}

	/** No armour maths here: the damage as dealt. */
	public double getFinalDamage() {
		return damage;
	}
}
