// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package net.minecraft.server.v1_8_R3;

/** Shows an objective in a slot; slot 1 is the sidebar. */
public class PacketPlayOutScoreboardDisplayObjective implements Packet {
	private final int slot;
	private final String name;

	public PacketPlayOutScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
		this.slot = slot;
		this.name = objective == null ? null : objective.getName();
	}

	public void handle(PlayerConnection client) {
		if (slot == 1) {
			client.sidebar = name;
		}
	}
}
