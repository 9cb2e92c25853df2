package com.weltario.duels.listeners;

import com.weltario.duels.GState;
import com.weltario.duels.OpenSeek;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * First game countdown, the twin of Replay. Runs 5 to 1 show the count title, and run 0 sends
 * player i to spawn i, equips the players, sets PLAYING and hands over to GameCycle.
 */
public class Autostart extends BukkitRunnable {
	private OpenSeek main;
	
	int timer = 5;
	
	// The count titles, as Replay shows them, indexed by count - 1.
	private String[] titles = {"§c❶", "§6❷", "§e❸", "§a❹", "§a❺"};
	
	public Autostart(OpenSeek main) {
		this.main = main;
	}
	
	@Override
	public void run() {
		if (timer >= 1) {
			for (Player pls : main.getPlayers()) {
				main.title.sendTitle(pls, titles[timer - 1], 20);
				pls.playSound(pls.getLocation(), Sound.CHICKEN_EGG_POP, 15.0F, 1.0F);
			}
		}
		
		if (timer == 0) {
			main.setState(GState.PLAYING);
			for (int i = 0; i < main.getPlayers().size(); i++) {
				Player player = main.getPlayers().get(i);
				player.teleport(main.getSpawns().get(i));
				Replay.equip(player);
			}
			
			GameCycle cycle = new GameCycle(main);
			cycle.runTaskTimer(main, 0L, 20L);
			this.cancel();
		}
		
		// The count is copied to main after every run; the STARTING sidebar shows it plus one.
		timer--;
		main.timer = timer;
	}
}
