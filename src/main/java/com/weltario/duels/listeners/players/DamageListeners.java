package com.weltario.duels.listeners.players;

import com.weltario.duels.GState;
import com.weltario.duels.OpenSeek;
import com.weltario.duels.StateR;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * A listed player's damage that would leave no health during a game (the first or a rematch) is
 * cancelled, and the player is eliminated instead.
 */
public class DamageListeners implements Listener {

	private OpenSeek main;

	public DamageListeners(OpenSeek main) {
		this.main = main;
	}

	@EventHandler
	public void onDamage(EntityDamageEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getEntity();
		if (main.getPlayers().contains(player) && (main.isState(GState.PLAYING) || main.isState(StateR.PLAYING))
				&& player.getHealth() - event.getFinalDamage() <= 0) {
			event.setCancelled(true);
			main.eliminate(player);
		}
	}
}
