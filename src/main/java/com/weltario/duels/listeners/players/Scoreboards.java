/*
 * Builds and refreshes each player's sidebar and counts rematch votes. onPlayerJoin creates a
 * waiting board. update rewrites that board for STARTING and PLAYING using timers read from main.
 * onClick counts cake clicks in the replay menu opened by MainGui and starts a Replay task at two
 * votes, and rematches counted here are copied to main on each join.
 */
package com.weltario.duels.listeners.players;

import com.weltario.duels.GState;
import com.weltario.duels.OpenSeek;
import com.weltario.duels.StateR;
import com.weltario.duels.listeners.Replay;

import fr.minuskube.netherboard.Netherboard;
import fr.minuskube.netherboard.bukkit.BPlayerBoard;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Scoreboards implements Listener {

	private FileConfiguration config;
	private OpenSeek main;
	/**
	 * One count shared by all clickers, reset to 0 when the second vote starts a Replay.
	 */
	private int replayVotes = 0;
	private int rematchCount = 0;

	public Scoreboards(OpenSeek main) {
		this.main = main;
		config = main.getConfig();
	}

	/**
	 * Created once with the listener, so every board shows that date rather than the current day.
	 */
	Date now = new Date();
	SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy");

	/**
	 * Formats seconds as mm:ss and drops whole hours: 125 gives "02:05", and 3725 also gives
	 * "02:05".
	 */
	public static String formatTime(long secs) {
		return String.format("%02d:%02d", secs % 3600 / 60, secs % 60);
	}

	/**
	 * Reads the board that onPlayerJoin created; during STARTING it shows main.timer + 1 seconds.
	 */
	@SuppressWarnings("deprecation")
	public void update(Player player){
		if(config.get("Arenas.spawns.1.x1") != null || config.get("Arenas.spawns.1.y1") != null || config.get("Arenas.spawns.1.z1") != null || config.get("Arenas.spawns.1.yaw1") != null || config.get("Arenas.spawns.1.pitch1") != null || config.get("Arenas.spawns.2.x2") != null || config.get("Arenas.spawns.2.y2") != null || config.get("Arenas.spawns.2.z2") != null || config.get("Arenas.spawns.2.yaw2") != null || config.get("Arenas.spawns.2.pitch2") != null) {
			BPlayerBoard board = Netherboard.instance().getBoard(player);
			if(main.isState(GState.STARTING)) {
				board.setName("§f§lDUELS");
				board.set("§fStarting in §a" + Integer.toString(main.timer + 1) + "§as", 4);
			}
			if(main.isState(GState.PLAYING)) {
				board.setName("§e§lDUELS");
				board.set("§7" + format.format(now), 11);
				// Colour codes alone make blank spacer lines, each a different string because a
				// scoreboard lists each entry text once.
				board.set("§1", 10);
				board.set("§fTime Left:§a " + formatTime(main.gameTimeLeft + 1), 9);
				board.set("§2", 8);
				board.set("§f§lYour Life:", 7);
				board.set("§a" + player.getName() + " " + player.getHealth() + " §c❤", 6);
				board.set("§4", 5);
				board.set("§fMode:§a §a" + config.getString("duels-type").replace("&", ""), 4);
				board.set("§fDaily Streak:§a §aNone", 3);
				board.set("§fBest Daily Streak:§a §aNone", 2);
				board.set("§c", 1);
			}
			// A rematch rewrites only scores 11 and 9, with the rematch number and
			// main.rematchTimeLeft; other lines stay as last set.
			if(main.isState(StateR.PLAYING)) {
				board.set("§7" + format.format(now) + " (Rematch " + rematchCount + ")", 11);

				board.set("§fTime Left:§a " + formatTime(main.rematchTimeLeft + 1), 9);
			}
		}
	}

	@SuppressWarnings({ "deprecation", "unused" })
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		Inventory gui = event.getInventory();
		Player pls = (Player) event.getWhoClicked();
		ItemStack current = event.getCurrentItem();

		if (current == null) {
			return;
		}

		// Each cake click counts one vote. At two votes, a Replay task runs every 20 ticks and the
		// rematch counter rises.
		if (gui.getName().equalsIgnoreCase("§8Do you want replay ?")) {
			if(current.getType() == Material.CAKE) {
				replayVotes++;
				pls.closeInventory();
				pls.sendMessage("§e" + pls.getName() + " §awants to have a rematch (" + replayVotes + "/2)");
				if(replayVotes == 2) {
					Replay cycle = new Replay(main);
					cycle.runTaskTimer(main, 0L, 20L);
					replayVotes = 0;
					rematchCount++;
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		if(config.get("Arenas.spawns.1.x1") != null || config.get("Arenas.spawns.1.y1") != null || config.get("Arenas.spawns.1.z1") != null || config.get("Arenas.spawns.1.yaw1") != null || config.get("Arenas.spawns.1.pitch1") != null || config.get("Arenas.spawns.2.x2") != null || config.get("Arenas.spawns.2.y2") != null || config.get("Arenas.spawns.2.z2") != null || config.get("Arenas.spawns.2.yaw2") != null || config.get("Arenas.spawns.2.pitch2") != null) {
			Player player = e.getPlayer();
			// Runs only when some spawn key is set, and gives the joiner a new board titled
			// Waiting with the player count as of this handler.
			BPlayerBoard board = Netherboard.instance().createBoard(player, "Waiting");
			board.setName("§e§lDUELS");
			// server-ip turns & into § colour codes, while duels-type and Arenas.name have &
			// removed outright.
			board.set("§e" + config.getString("server-ip").replace("&", "§"), 0);
			board.set("§c ", 3);
			board.set("§fWaiting...", 4);
			board.set("§b", 5);
			board.set("§fPlayers: §a" + main.getPlayers().size() + "§a/2", 6);
			board.set("§fMap:§a " + config.getString("Arenas.name").replace("&", ""), 7);
			board.set("§0", 8);
			board.set("§7" + format.format(now), 9);
			// On every join, the current rematch count is copied to main.
			main.rematchCount = rematchCount;
		}
	}
}
