/*
 * Runs a five-step rematch countdown and then starts the rematch. Each run from 5 down to 1 shows
 * a subtitle, a numbered title and a sound to every player, and the first run also sets
 * StateR.STARTING. At zero it sets StateR.PLAYING, sends each player to the spawn at the same
 * index, gives them the kit through equip, starts a ReplayCycle every 20 ticks and cancels itself.
 * Because equip is static, it can outfit a player without a Replay instance.
 */
package com.weltario.duels.listeners;

import com.weltario.duels.OpenSeek;
import com.weltario.duels.StateR;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class Replay extends BukkitRunnable {
	private OpenSeek main;
	
	/**
	 * Counts from 5 to 0, so the task runs six times before the rematch begins.
	 */
	int timerR = 5;
	
	public Replay(OpenSeek main) {
		this.main = main;
	}
	
	@Override
	public void run() {
		// Same as timerR being from 1 to 5; the zero run gets no subtitle.
		if (timerR == 5 || timerR == 4 || timerR == 3 || timerR == 2 || timerR == 1) {
			for (Player pls : main.getPlayers()) {
				main.subtitle.sendSubTitle(pls,"§fRemach is Starting", 20);
				pls.playSound(pls.getLocation(), Sound.CHICKEN_EGG_POP, 15.0F, 1.0F);
			}
		}
		
		if (timerR == 5) {			
			// Set on the first run only, marking the rematch as starting before any number is
			// shown.
			main.setState(StateR.STARTING);
			
			for (Player pls : main.getPlayers()) {	
				main.title.sendTitle(pls,"§a❺", 20);
			}
		}
		
		if (timerR == 4) {
			for (Player pls : main.getPlayers()) {
				main.title.sendTitle(pls,"§a❹", 20);
			}
		}
		
		if (timerR == 3) {
			for (Player pls : main.getPlayers()) {		
				main.title.sendTitle(pls,"§e❸", 20);
			}
		}
		
		if (timerR == 2) {		
			for (Player pls : main.getPlayers()) {
				main.title.sendTitle(pls,"§6❷", 20);
			}
		}

		if (timerR == 1) {
			for (Player pls : main.getPlayers()) {		
				main.title.sendTitle(pls,"§c❶", 20);
			}
		}
		
		if (timerR == 0) {				
			main.setState(StateR.PLAYING);
			// Players and spawns are matched by index, so the spawn list needs at least as many
			// entries as there are players, or get(i) throws IndexOutOfBoundsException.
			for (int i = 0; i < main.getPlayers().size(); i++) {
				Player player = main.getPlayers().get(i);
				
				Location spawn = main.getSpawns().get(i);
				
				player.teleport(spawn);
				equip(player);
				
				player.sendMessage("§c§lNo stats will be affected in this round!");
							
			} 
			
			// ReplayCycle takes over timing of the rematch round, running at once and then every
			// 20 ticks.
			ReplayCycle cycle = new ReplayCycle(main);
			cycle.runTaskTimer(main, 0L, 20L);
			
			// Cancel stops further runs only; the decrement below still takes timerR to -1 in this
			// call.
			this.cancel();
		}
		
		timerR--;
	}


	/**
	 * Full health and food, an emptied inventory, adventure mode without flight, the kit and no
	 * effects; Autostart equips the first game's players with it too.
	 */
	public static void equip(Player player) {
		player.setFoodLevel(20);
		player.setHealth(20.0);
		// Cleared before the kit is placed, so the items set below are what remain.
		player.getInventory().clear();
		player.setAllowFlight(false);
		player.setFlying(false);
		player.setGameMode(GameMode.ADVENTURE);
		
		ItemStack arrows = new ItemStack(Material.ARROW, 5);
		
        ItemMeta arrowsMeta = arrows.getItemMeta();
        // Hides the arrows' can-destroy tooltip line.
        arrowsMeta.addItemFlags(ItemFlag.HIDE_DESTROYS);
        arrows.setItemMeta(arrowsMeta);
        
        ItemStack helmet = new ItemStack(Material.IRON_HELMET, 1);
        // addEnchantment checks the level and the item and throws IllegalArgumentException if
        // either does not fit; Protection level 2 on iron armor is within range.
        helmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
        
        ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE, 1);
        chestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
        
        ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS, 1);
        leggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
        
        ItemStack boots = new ItemStack(Material.IRON_BOOTS, 1);
        boots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
        
		// Hotbar slots 0 to 3 hold sword, rod, bow and five arrows; armor goes into its own slots.
		player.getInventory().setItem(0,new ItemStack(Material.IRON_SWORD));
		player.getInventory().setItem(1,new ItemStack(Material.FISHING_ROD));
		player.getInventory().setItem(2,new ItemStack(Material.BOW));
		player.getInventory().setItem(3,arrows);
		player.getInventory().setHelmet(helmet);
		player.getInventory().setChestplate(chestplate);
		player.getInventory().setLeggings(leggings);
		player.getInventory().setBoots(boots);
		// Resends the inventory so the client shows the new kit at once.
		player.updateInventory();
		
		// Removes every active effect so none carry into the game.
		for(PotionEffect effect : player.getActivePotionEffects())
			player.removePotionEffect(effect.getType());
	}

}
