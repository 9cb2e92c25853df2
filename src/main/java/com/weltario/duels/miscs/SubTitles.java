/*
 * Sends 1.8 title-area text straight to a player's connection as raw packets.
 */
package com.weltario.duels.miscs;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class SubTitles {
	
	/**
	 * Sends the subtitle packet first and then a TIMES packet, so the text shows for the given
	 * ticks.
	 */
	public void sendSubTitle(Player player, String title, int ticks) {
	    IChatBaseComponent basesubtitle = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + escapeJson(title) + "\"}");
	    PacketPlayOutTitle Subtitlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, basesubtitle);
	    ((CraftPlayer)player).getHandle().playerConnection.sendPacket(Subtitlepacket);
	     
	    sendTime(player, ticks);
	}
	
	void sendTime(Player player, int ticks)
	{
	    // Fade-in and fade-out are 0, so the text appears and vanishes at once.
	    PacketPlayOutTitle timesPacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, 0, ticks, 0);
	    ((CraftPlayer)player).getHandle().playerConnection.sendPacket(timesPacket);
	}
	
	public void sendActionBar(Player player, String message) {
    	IChatBaseComponent baseMessage = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + escapeJson(message) + "\"}");
    	// Chat position byte 2 puts the message on the action bar.
    	PacketPlayOutChat packet = new PacketPlayOutChat(baseMessage, (byte) 2);
    	((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
    }

	// Escapes text so it can be placed inside a JSON string literal
	static String escapeJson(String text) {
		if (text == null) {
			return null;
		}
		// Backslashes are doubled first, so those added by later replacements are not doubled
		// again; a"b becomes a\"b.
		return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
	}
}
