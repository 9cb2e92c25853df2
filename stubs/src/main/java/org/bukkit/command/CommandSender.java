// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.command;

public interface CommandSender {
	String getName();
	void sendMessage(String message);
	boolean isOp();
	boolean hasPermission(String permission);
}
