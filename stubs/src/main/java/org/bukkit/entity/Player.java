// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.entity;

import java.util.Collection;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends Entity, CommandSender {
	String getDisplayName();
	Spigot spigot();
	void setGameMode(GameMode mode);
	double getHealth();
	void setHealth(double health);
	void setFoodLevel(int food);
	void setAllowFlight(boolean allow);
	void setFlying(boolean flying);
	void teleport(Location location);
	PlayerInventory getInventory();
	void updateInventory();
	void openInventory(Inventory inventory);
	void closeInventory();
	void playSound(Location location, Sound sound, float volume, float pitch);
	void addPotionEffect(PotionEffect effect);
	void removePotionEffect(PotionEffectType type);
	Collection<PotionEffect> getActivePotionEffects();
	Scoreboard getScoreboard();
	void setScoreboard(Scoreboard scoreboard);

	class Spigot {
		/**
		 * This base ignores the component, where the Spigot API's base class throws
		 * UnsupportedOperationException; CraftPlayer overrides it.
		 */
		public void sendMessage(BaseComponent component) {
		}
	}
}
