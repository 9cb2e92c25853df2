/*
 * Counts down on each scheduled run. On the run where the counter reaches zero, it marks the game
 * FINISH, plays a sound to each listed player and opens a replay menu holding one cake item, then
 * cancels itself.
 */
package com.weltario.duels.listeners.gui;

import com.weltario.duels.GState;
import com.weltario.duels.OpenSeek;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class MainGui extends BukkitRunnable {

	private OpenSeek main;
	/**
	 * Starting at 4, the runs at 4, 3, 2 and 1 only decrement, so the menu opens on the fifth run.
	 */
	private int timer = 4;

	public MainGui(OpenSeek main) {
		this.main = main;
	}

	public ItemStack getItem(Material material, String customName) {
		ItemStack it = new ItemStack(material, 1);
		ItemMeta itm = it.getItemMeta();
		if(customName != null) {
			itm.setDisplayName(customName);
		}
		it.setItemMeta(itm);
		return it;
	}

	@Override
	public void run() {
		if(timer == 0) {
			for(Player pls : main.getPlayers()) {
				main.setState(GState.FINISH);
				pls.playSound(pls.getLocation(), Sound.NOTE_PLING, 15, 1);
				Inventory gui = Bukkit.createInventory(null, 54, "§8Do you want replay ?");
				gui.setItem(20, getItem(Material.CAKE, "§cReplay the Game."));
				pls.openInventory(gui);
			}
			cancel();
		}
		timer--;
	}

}
