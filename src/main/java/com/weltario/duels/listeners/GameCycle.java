/*
 * Counts a match down from the configured countdowns.next-event-end value, one step per run, and
 * warns every player at 300, 180, 120 and 60. At zero it ends the match as a draw: players are
 * reset, made invisible and set flying, and a MainGui timer starts every 20 ticks before this task
 * cancels itself. Each run writes the remaining count to main.gameTimeLeft.
 */
package com.weltario.duels.listeners;

import com.weltario.duels.GState;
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

public class GameCycle extends BukkitRunnable {	
	private FileConfiguration config;
	private OpenSeek main;
	/**
	 * Remaining count, checked before it is decremented, so a start value of 300 gives the
	 * 5-minute warning on the very first run.
	 */
	private int timeLeft;

	public GameCycle(OpenSeek main) {
		this.main = main;
		config = main.getConfig();
		timeLeft = config.getInt("countdowns.next-event-end");
	}
	/**
	 * Empties only the four armor slots; at zero it runs after the inventory is cleared.
	 */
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
				pls.playSound(pls.getLocation(), Sound.NOTE_STICKS, 25 ,1);
			}
		}
		if (timeLeft == 180) {
			for (Player pls : main.getPlayers()) {
				pls.sendMessage("§c§lGame ends in §e§l3 §c§lminutes!");
				pls.playSound(pls.getLocation(), Sound.NOTE_STICKS, 25 ,1);
			}
		}
		if (timeLeft == 120) {
			for (Player pls : main.getPlayers()) {
				pls.sendMessage("§c§lGame ends in §e§l2 §c§lminutes!");
				pls.playSound(pls.getLocation(), Sound.NOTE_STICKS, 25 ,1);
			}
		}
		if (timeLeft == 60) {
			for (Player pls : main.getPlayers()) {
				pls.sendMessage("§c§lGame ends in §e§l1 §c§lminutes!");
				pls.playSound(pls.getLocation(), Sound.NOTE_STICKS, 25 ,1);
			}
		}
		
		
		// Cancelling stops later runs but not this one, so the zero check and the decrement below
		// still happen once more in this call.
		if(main.isState(GState.FINISH)){
			this.cancel();
		}
		
		// Both states are set inside the loop, so with no players neither is set, yet MainGui
		// still starts and this task still ends.
		if(timeLeft == 0) {
			for (Player pls : main.getPlayers()) {
				main.setState(GState.FINISH);
				main.setState(StateR.FINISH);
				main.title.sendTitle(pls,"§e§lDRAW!",50);
				pls.playSound(pls.getLocation(), Sound.NOTE_PLING, 15.0F, 1.0F);
				pls.setFoodLevel(20);
				pls.setHealth(20);
				pls.getInventory().clear();
				clearArmor(pls);
	        	pls.setAllowFlight(true);
	        	pls.setFlying(true);
				pls.setGameMode(GameMode.ADVENTURE);
				// Invisibility with a very long duration and amplifier 5 keeps the ended players
				// hidden.
				pls.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,999999999, 5));
			}
			MainGui cycle = new MainGui(main);
			cycle.runTaskTimer(main, 0L, 20L);
			cancel();
		}
		// Decremented after the checks, so the published value is one below the count just
		// handled; the run that handles 60 stores 59.
		timeLeft--;
		main.gameTimeLeft = timeLeft;
	}
}
