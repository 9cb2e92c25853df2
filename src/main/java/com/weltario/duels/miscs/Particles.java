/*
 * Hooks into Bukkit events to hold back combat before a duel runs and to add hit effects once it
 * does. Both handlers first ask the shared OpenSeek instance whether the game is in
 * GState.STARTING, StateR.STARTING or GState.WAITING, and cancel the event if so. Otherwise
 * damaged entities get a blood-like effect, and launched arrows get a repeating task that watches
 * them until they land or are removed.
 */
package com.weltario.duels.miscs;

import com.weltario.duels.GState;
import com.weltario.duels.OpenSeek;
import com.weltario.duels.StateR;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Particles implements Listener {
	
	private OpenSeek main;
	
	public Particles(OpenSeek main) {
		this.main = main;
	}

	@EventHandler
	public void onEffectSanguin(EntityDamageByEntityEvent event) {
		final Entity entity = event.getEntity();
		// Any one of the three pre-game states is enough to block the damage, so no hits land
		// during the countdown or the wait.
		if(main.isState(GState.STARTING) || main.isState(StateR.STARTING) ||main.isState(GState.WAITING)) {
			event.setCancelled(true);
		} else {
			Location entityloc = entity.getLocation();
			// Item frames are left out, so hitting one shows no effect.
			if (entity.getType() != EntityType.ITEM_FRAME) {
				entity.getWorld().playEffect(entityloc, Effect.STEP_SOUND, Material.REDSTONE_BLOCK);
			}
		}
	}
	
	@EventHandler
	public void onPlayerShootArrow(ProjectileLaunchEvent e) {
		final Projectile entity = e.getEntity();
		if(main.isState(GState.STARTING) || main.isState(StateR.STARTING) ||main.isState(GState.WAITING)) {
			e.setCancelled(true);
		} else {
			// Only airborne arrows are tracked; other projectiles pass through untouched.
			if (entity.getType() == EntityType.ARROW && !entity.isOnGround()) {
				new BukkitRunnable() {
					public void run() {
						if (entity.isOnGround() || entity.isDead()) {
							cancel();
						}
					}
				}.runTaskTimer(main, 0, 150);
			}
		}
	}
}
