// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
	private final EnumTitleAction action;
	private final IChatBaseComponent text;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		this.action = action;
		this.text = text;
	}

	/** The TIMES form: ticks of fade in, shown and fade out. */
	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		this(action, text);
	}

	public void handle(PlayerConnection client) {
		if (action == EnumTitleAction.TITLE || action == EnumTitleAction.SUBTITLE) {
			client.player.show(action.name().toLowerCase() + ": " + text);
		}
	}

	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}
}
