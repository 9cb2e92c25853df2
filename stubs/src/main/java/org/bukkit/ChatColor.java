// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit;

public final class ChatColor {
	public static String translateAlternateColorCodes(char code, String text) {
		return text.replaceAll(code + "(?=[0-9a-fA-Fk-oK-OrR])", "\u00a7");
	}

	/** Leaves the colour codes out, as the console shows what a player sees. */
	public static String stripColor(String text) {
		return text.replaceAll("\u00a7[0-9a-fA-Fk-oK-OrR]", "");
	}
}
