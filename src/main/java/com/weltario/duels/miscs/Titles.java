package com.weltario.duels.miscs;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * The TITLE twin of SubTitles: the same escaped JSON text and the same times packet.
 */
public class Titles {
	
	public void sendTitle(Player player, String title, int ticks) {
	    IChatBaseComponent basetitle = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + SubTitles.escapeJson(title) + "\"}");
	    PacketPlayOutTitle Titlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, basetitle);
	    ((CraftPlayer)player).getHandle().playerConnection.sendPacket(Titlepacket);
	     
	    new SubTitles().sendTime(player, ticks);
	}
}
