// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/** A connected player: their state on the server, and what their screen shows, printed as [name] lines. */
public class CraftPlayer implements Player {
	private final String name;
	private final boolean op;
	private final EntityPlayer handle;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int food = 20;
	private boolean allowFlight;
	private boolean flying;
	private Inventory open;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

	public CraftPlayer(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
		this.handle = new EntityPlayer(this);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	/** A line on this player's screen. */
	public void show(String text) {
		CraftServer.print("[" + name + "] " + text);
	}

	public String getName() { return name; }
	public String getDisplayName() { return name; }
	public boolean isOp() { return op; }
	/**
	 * Every permission is granted to operators and refused to everyone else; Bukkit checks
	 * attachments and permission defaults.
	 */
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { show(message); }

	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(BaseComponent component) {
				show(component.toPlainText());
			}
		};
	}

	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public EntityType getType() { return EntityType.PLAYER; }
	public void teleport(Location location) { this.location = location; }
	public void setGameMode(GameMode mode) { this.gameMode = mode; }
	public double getHealth() { return health; }
	/**
	 * Any value is accepted, where Bukkit throws IllegalArgumentException outside 0 to the maximum
	 * health.
	 */
	public void setHealth(double health) { this.health = health; }
	public int getFoodLevel() { return food; }
	public void setFoodLevel(int food) { this.food = food; }
	public void setAllowFlight(boolean allow) { this.allowFlight = allow; }
	/**
	 * Flying can be turned on without allowFlight; Bukkit throws in that case and clears flying
	 * when flight is disallowed.
	 */
	public void setFlying(boolean flying) { this.flying = flying; }
	public PlayerInventory getInventory() { return inventory; }
	public void updateInventory() { }
	public Scoreboard getScoreboard() { return scoreboard; }
	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }

	/** The inventory on this player's screen: the one opened, else their own. */
	public Inventory getOpenInventory() {
		return open != null ? open : inventory;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		show("opens \"" + inventory.getName() + "\": " + inventory.describe());
	}

	public void closeInventory() {
		open = null;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound: " + sound);
	}

	/**
	 * An effect replaces any of the same type, where Bukkit's one-argument form refuses a type
	 * that is already active.
	 */
	public void addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); }
	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

	/** Takes damage as dealt; health does not go below 0. */
	public void damage(double amount) {
		// Damage here fires no event, ignores armour and does not kill at 0.
		health = Math.max(0, health - amount);
		CraftServer.print("[world] " + name + " takes " + amount + " damage");
	}

	public void look() {
		show(gameMode + ", health " + health + ", food " + food + ", at " + location + ", flying " + flying
				+ (allowFlight ? " (allowed)" : "") + ", effects " + effects.values() + ", items " + inventory.describe()
				+ ", armour " + inventory.describeArmour());
	}
}
