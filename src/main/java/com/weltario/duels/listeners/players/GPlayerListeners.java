/*
 * Handles player events for a two-player duel: an admin setup menu, joins, chat formatting, quits
 * and hunger. Whether the ten arena spawn keys in the config are set picks the path. With none
 * set, a join only prompts operators to set up the arena. Otherwise joins fill main's shared
 * player list, send players to spawns and start an Autostart task once two are listed. Join and
 * quit share a counter that the join message shows.
 */
package com.weltario.duels.listeners.players;

import com.weltario.duels.GState;
import com.weltario.duels.OpenSeek;
import com.weltario.duels.StateR;
import com.weltario.duels.listeners.Autostart;
import com.weltario.duels.setup.Setup;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GPlayerListeners implements Listener {

	/**
	 * Config object taken from main once, at construction.
	 */
	private FileConfiguration config;
	private OpenSeek main;
	/**
	 * Count shown as n/2 in join messages. It is raised on each join by a listed player and
	 * lowered in onQuit.
	 */
	int players = 0;

	public GPlayerListeners(OpenSeek main) {
		this.main = main;
		config = main.getConfig();
	}

	/**
	 * Empties the four armor slots; onJoin calls it after clearing the inventory.
	 */
	public void clearArmor(Player player) {
		player.getInventory().setHelmet(null);
		player.getInventory().setChestplate(null);
		player.getInventory().setLeggings(null);
		player.getInventory().setBoots(null);
	}

	/**
	 * Handles the setup-method menu, matched by its title. Glowstone dust and redstone both switch
	 * main to Setup.SETUP, print clickable /ds setSpawn 1 and 2 commands, give creative mode and a
	 * long speed effect, and empty the inventory. Redstone also adds a header with the plugin
	 * version and plays a sound.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		Inventory setup = event.getInventory();
		Player p = (Player) event.getWhoClicked();
		ItemStack current = event.getCurrentItem();

		// Clicks that hit no item end here, before any getType call.
		if (current == null) {
			return;
		}

		if (setup.getName().equalsIgnoreCase("§8Choose a setup method")) {
			if (current.getType() == Material.GLOWSTONE_DUST) {
				p.closeInventory();
				main.setState(Setup.SETUP);
				p.sendMessage("§6§lWAITING LOBBY:");
				p.sendMessage("§fVous devez utiliser le waiting lobby duels pour définir les positions ou vont apparaître les joueurs.");
				TextComponent ac = new TextComponent();
				ac.setText(" §c▪ §7/ds setSpawn 1");
				ac.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ds setSpawn 1"));
				ac.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Set the first spawn").create()));
				p.spigot().sendMessage(ac);
				TextComponent ad = new TextComponent();
				ad.setText(" §c▪ §7/ds setSpawn 2");
				ad.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ds setSpawn 2"));
				ad.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Set the second spawn").create()));
				p.spigot().sendMessage(ad);
				p.setGameMode(GameMode.CREATIVE);
				// Amplifier 2 is Speed III, and the duration of 9999999 ticks outlasts any setup
				// session.
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 2));
				p.getInventory().clear();
			}
			if (current.getType() == Material.REDSTONE) {
				p.closeInventory();
				main.setState(Setup.SETUP);
				p.sendMessage("");
				p.sendMessage("  §6Duels v" + Bukkit.getServer().getPluginManager().getPlugin("OpenSeek").getDescription().getVersion() + " §7- §cAdmins Commands");
				p.sendMessage("");
				p.sendMessage("§c§lI. ADVANCED SETUP STAFF:");
				p.sendMessage("§6§lWAITING LOBBY:");
				p.sendMessage("§fVous devez utiliser le waiting lobby duels pour définir les positions ou vont apparaître les joueurs.");
				TextComponent ac = new TextComponent();
				ac.setText(" §c▪ §7/ds setSpawn 1");
				ac.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ds setSpawn 1"));
				ac.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Set the first spawn").create()));
				p.spigot().sendMessage(ac);
				TextComponent ad = new TextComponent();
				ad.setText(" §c▪ §7/ds setSpawn 2");
				ad.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ds setSpawn 2"));
				ad.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Set the second spawn").create()));
				p.spigot().sendMessage(ad);
				p.setGameMode(GameMode.CREATIVE);
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 2));
				p.getInventory().clear();
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 15, 1);
			}
		}
	}

	/**
	 * Routes each join by arena setup: the first branch runs only when all ten spawn keys are
	 * absent, the else branch when at least one is present.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		if(config.get("Arenas.spawns.1.x1") == null && config.get("Arenas.spawns.1.y1") == null && config.get("Arenas.spawns.1.z1") == null && config.get("Arenas.spawns.1.yaw1") == null && config.get("Arenas.spawns.1.pitch1") == null && config.get("Arenas.spawns.2.x2") == null && config.get("Arenas.spawns.2.y2") == null && config.get("Arenas.spawns.2.z2") == null && config.get("Arenas.spawns.2.yaw2") == null && config.get("Arenas.spawns.2.pitch2") == null) {
			if(!main.isState(Setup.ETABLISHED) || config.get("Arenas.spawns.1.x1") == null || config.get("Arenas.spawns.1.y1") == null || config.get("Arenas.spawns.1.z1") == null || config.get("Arenas.spawns.1.yaw1") == null || config.get("Arenas.spawns.1.pitch1") == null || config.get("Arenas.spawns.2.x2") == null || config.get("Arenas.spawns.2.y2") == null || config.get("Arenas.spawns.2.z2") == null || config.get("Arenas.spawns.2.yaw2") == null || config.get("Arenas.spawns.2.pitch2") == null) {
				// Only operators or holders of ds.* get the setup prompt and a health and food
				// reset; other players get nothing here.
				if(player.isOp() || player.hasPermission("ds.*")) {
					event.setJoinMessage("§eHello " + player.getName() + " §e!");
					player.sendMessage("");
					TextComponent a = new TextComponent();
					a.setText("     §9▪ §6CLICK HERE TO SETUP ARENA. §9▪     ");
					a.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/ds setupArena"));
					a.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§dClick to setup your arena.").create()));
					player.spigot().sendMessage(a);
					player.sendMessage("§eOr type: §7/ds setupArena <worldName>");
					player.setHealth(20);
					player.setFoodLevel(20);
				}
			}
		} else {
			// A player is listed only when joining while WAITING, and the contains check keeps one
			// entry per player object.
			if(main.isState(GState.WAITING)) {
				if(!main.getPlayers().contains(player)) {
					main.getPlayers().add(player);
				}
			}
			// Each join while WAITING re-teleports and resets every listed player. Player i goes to
			// spawn i, so getSpawns must hold at least as many entries as getPlayers or get(i) throws.
			if(main.isState(GState.WAITING)) {
				for(int i = 0 ; i < main.getPlayers().size() ; i++) {
					Player p = main.getPlayers().get(i);
					Location spawn = main.getSpawns().get(i);
					p.teleport(spawn);
					p.setHealth(20);
					p.setFoodLevel(20);
					p.getInventory().clear();
					p.setGameMode(GameMode.ADVENTURE);
					p.updateInventory();
					clearArmor(p);
				}
			}
			if(!main.isState(GState.FINISH)) {
				player.setFoodLevel(20);
			}
			if(main.isState(GState.STARTING)) {
				player.setHealth(20);
			}
			// Only listed players raise the counter; with one player already listed, the second
			// listed join reads (2/2).
			if(main.getPlayers().contains(player)) {
				players++;
				event.setJoinMessage("§7" + player.getName() + " §ehas joined §e(§b" + players +"§e/§b2§e)");
			}
			if(main.isState(GState.WAITING)) {
				player.setGameMode(GameMode.ADVENTURE);
				player.setHealth(20);
				player.setFoodLevel(20);
				player.getInventory().clear();
			}
			// Any other state puts the joiner in spectator mode and returns, so the autostart
			// check below runs only while WAITING.
			if(!main.isState(GState.WAITING)) {
				player.setGameMode(GameMode.SPECTATOR);
				player.sendMessage("§c§lThe game has already started.");
				return;
			}
			// Once two players are listed, an Autostart task runs every 20 ticks starting now.
			// Switching to STARTING sends later joins down the spectator path above, so this
			// branch starts no second task.
			if(main.isState(GState.WAITING) && main.getPlayers().size() == 2 ) {
				Autostart start = new Autostart(main);
				start.runTaskTimer(main, 0L, 20L);
				main.setState(GState.STARTING);
			}
		}
	}


	/**
	 * Sets the chat format when the config string formatChat is "true"; %2$s is the message slot.
	 * Later setFormat calls overwrite earlier ones. An unlisted operator therefore gets the
	 * spectator and admin tags even while WAITING. An unlisted non-operator during WAITING, or a
	 * listed player in a state other than WAITING, STARTING or PLAYING, keeps the default format.
	 */
	@EventHandler
	public void chatFormat(AsyncPlayerChatEvent event) {
		Player p = event.getPlayer();
		if(config.getString("formatChat").equals("true")) {
			if(!main.getPlayers().contains(p)) {
				if(!main.isState(GState.WAITING)) {
					event.setFormat("§7[SPECTATOR] " + p.getDisplayName() + ":§7 %2$s");
				}
				if(p.isOp()) {
					event.setFormat("§7[SPECTATOR] §c[ADMIN] " + p.getDisplayName() + "§c:§b %2$s");
				}
			}
			if(main.getPlayers().contains(p)) {
				if(main.isState(GState.WAITING) || main.isState(GState.STARTING)) {
					if(p.isOp()) {
						event.setFormat("§c[ADMIN] " + p.getDisplayName() + "§c:§b %2$s");
					}

					if(!p.isOp()) {
						event.setFormat("§7 " + p.getDisplayName() + ":§7 %2$s");
					}
				}
				// Either enum's PLAYING state gets the game tag.
				if(main.isState(GState.PLAYING) || main.isState(StateR.PLAYING)) {
					if(!p.isOp()) {
						event.setFormat("§a[GAME]§7 " + p.getDisplayName() + ":§7 %2$s");
					}
					if(p.isOp()) {
						event.setFormat("§a[GAME] §c[ADMIN] " + p.getDisplayName() + "§c:§b %2$s");
					}
				}
			}
		}
	}

	/**
	 * Runs only when some spawn key is set. The player is removed from the list before
	 * main.checkWin, so the check sees only those left. The counter is lowered for every quit that
	 * reaches this branch.
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		if(config.get("Arenas.spawns.1.x1") != null || config.get("Arenas.spawns.1.y1") != null || config.get("Arenas.spawns.1.z1") != null || config.get("Arenas.spawns.1.yaw1") != null || config.get("Arenas.spawns.1.pitch1") != null || config.get("Arenas.spawns.2.x2") != null || config.get("Arenas.spawns.2.y2") != null || config.get("Arenas.spawns.2.z2") != null || config.get("Arenas.spawns.2.yaw2") != null || config.get("Arenas.spawns.2.pitch2") != null) {
			if(main.getPlayers().contains(player)) {
				main.getPlayers().remove(player);
			}
			event.setQuitMessage("§7" + player.getName() + " §ehas quit!");
			main.checkWin();
			players--;
		}
	}
	
	/**
	 * Resets the food level to 20 on every food change event, keeping hunger full.
	 */
	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent e) {
		e.setFoodLevel(20);
	}
}
