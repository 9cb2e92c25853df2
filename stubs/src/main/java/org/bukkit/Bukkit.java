// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

/** Static access to the one running server. */
public final class Bukkit {
	private static CraftServer server;

	public static void setServer(CraftServer server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	/** Loaded worlds only. */
	public static World getWorld(String name) {
		return server.worlds.get(name);
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.players.values();
	}

	/**
	 * Unlike Bukkit, which sends to each permitted player and returns how many got it, this stub
	 * prints one line and returns nothing.
	 */
	public static void broadcastMessage(String message) {
		CraftServer.print("[server] " + message);
	}

	public static void shutdown() {
		server.stop();
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.scoreboardManager;
	}
}
