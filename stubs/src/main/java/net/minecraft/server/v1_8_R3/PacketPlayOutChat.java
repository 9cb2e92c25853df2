// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package net.minecraft.server.v1_8_R3;

/** Position 2 is the action bar above the hot bar; the others are the chat. */
public class PacketPlayOutChat implements Packet {
	private final IChatBaseComponent text;
	private final byte position;

	public PacketPlayOutChat(IChatBaseComponent text, byte position) {
		this.text = text;
		this.position = position;
	}

	public void handle(PlayerConnection client) {
		client.player.show((position == 2 ? "action bar: " : "") + text);
	}
}
