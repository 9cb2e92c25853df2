/*
 * Times a rematch round the way GameCycle times the first game, reading its start from
 * countdowns.next-event-end-replay and publishing each remaining count to main.rematchTimeLeft. It
 * warns players at 300, 180, 120 and 60 with a chicken-egg sound, and it stops once StateR reaches
 * FINISH. At zero it ends the round as a draw and sets only StateR, not GState, to FINISH.
 */
package com.weltario.duels.listeners;

import com.weltario.duels.OpenSeek;
import com.weltario.duels.StateR;
import com.weltario.duels.listeners.gui.MainGui;

import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class ReplayCycle extends BukkitRunnable {			
	private FileConfiguration config;
	private OpenSeek main;
	/**
	 * Checked before decrementing; Replay schedules this task every 20 ticks, so at the normal
	 * tick rate the thresholds count seconds.
	 */
	private int timeLeft;

	public ReplayCycle(OpenSeek main) {
		this.main = main;
		config = main.getConfig();
		timeLeft = config.getInt("countdowns.next-event-end-replay");
	}
	public void clearArmor(Player p) {
		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings(null);
		p.getInventory().setBoots(null);
}
	@Override
	public void run() {
		if (timeLeft == 300) {
			for (Player pls : main.getPlayers()) {
				pls.sendMessage("§c§lGame ends in §e§l5 §c§lminutes!");
				pls.playSound(pls.getLocation(), Sound.CHICKEN_EGG_POP, 25.0F, 1.0F);
			}
		}
		if (timeLeft == 180) {
			for (Player pls : main.getPlayers()) {
				pls.sendMessage("§c§lGame ends in §e§l3 §c§lminutes!");
				pls.playSound(pls.getLocation(), Sound.CHICKEN_EGG_POP, 25.0F, 1.0F);
			}
		}
		if (timeLeft == 120) {
			for (Player pls : main.getPlayers()) {
				pls.sendMessage("§c§lGame ends in §e§l2 §c§lminutes!");
				pls.playSound(pls.getLocation(), Sound.CHICKEN_EGG_POP, 25.0F, 1.0F);
			}
		}
		
		
		// This sits before the 60 check, and cancel does not end the current call, so a round that
		// is already finished still gets the one-minute warning in the run that cancels.
		if(main.isState(StateR.FINISH)){
			this.cancel();
		}
		
		if (timeLeft == 60) {
			for (Player pls : main.getPlayers()) {
				pls.sendMessage("§c§lGame ends in §e§l1 §c§lminutes!");
				pls.playSound(pls.getLocation(), Sound.CHICKEN_EGG_POP, 25.0F, 1.0F);
			}
		}
		
		// At zero every player is reset and put in survival with flight on, and one MainGui timer
		// is started.
		if(timeLeft == 0) {
			for (Player pls : main.getPlayers()) {
				// Set once per player, so an empty player list leaves the state unchanged while
				// the task still ends.
				main.setState(StateR.FINISH);
				main.title.sendTitle(pls,"§e§lDRAW!",50);
				pls.playSound(pls.getLocation(), Sound.NOTE_PLING, 15.0F, 1.0F);
				pls.setFoodLevel(20);
				pls.setHealth(20);
	        	pls.setAllowFlight(true);
	        	pls.setFlying(true);
				pls.setGameMode(GameMode.SURVIVAL);
				pls.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,999999999, 5));
				// Inventory and armor are cleared after the effects are applied, the reverse of
				// GameCycle's order, with the same empty inventory as the result.
				pls.getInventory().clear();
				clearArmor(pls);
			}
			MainGui cycle = new MainGui(main);
			cycle.runTaskTimer(main, 0L, 20L);
			this.cancel();
		}
		// Done after the checks, so the stored value trails the handled count by one; 119 is
		// stored after the 120 warning.
		timeLeft--;
		main.rematchTimeLeft = timeLeft;
	}
}
