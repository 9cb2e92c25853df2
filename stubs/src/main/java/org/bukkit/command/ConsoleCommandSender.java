// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.command;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/** The server console: an operator whose messages are printed as [console]. */
public class ConsoleCommandSender implements CommandSender {
	public String getName() { return "CONSOLE"; }
	public void sendMessage(String message) { CraftServer.print("[console] " + message); }
	public boolean isOp() { return true; }
	public boolean hasPermission(String permission) { return true; }
}
