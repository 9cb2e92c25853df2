// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package net.minecraft.server.v1_8_R3;

/** Mode 0 creates the objective on the client, 1 removes it, 2 changes its display name. */
public class PacketPlayOutScoreboardObjective implements Packet {
	private final String name;
	private final String displayName;
	private final int mode;

	public PacketPlayOutScoreboardObjective(ScoreboardObjective objective, int mode) {
		this.name = objective.getName();
		this.displayName = objective.getDisplayName();
		this.mode = mode;
	}

	public void handle(PlayerConnection client) {
		if (mode == 1) {
			client.objectives.remove(name);
			client.scores.remove(name);
		} else {
			client.objectives.put(name, displayName);
		}
	}
}
