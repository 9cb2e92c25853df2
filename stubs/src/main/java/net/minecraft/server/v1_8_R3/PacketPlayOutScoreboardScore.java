// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;

/** Sets an entry's score in an objective, or removes the entry from it. */
public class PacketPlayOutScoreboardScore implements Packet {
	private final String entry;
	private final String objective;
	private final Integer score;

	public PacketPlayOutScoreboardScore(ScoreboardScore score) {
		this.entry = score.getPlayerName();
		this.objective = score.getObjective().getName();
		this.score = score.getScore();
	}

	public PacketPlayOutScoreboardScore(String entry, ScoreboardObjective objective) {
		this.entry = entry;
		this.objective = objective.getName();
		this.score = null;
	}

	public void handle(PlayerConnection client) {
		if (score == null) {
			client.scores.getOrDefault(objective, new HashMap<String, Integer>()).remove(entry);
		} else {
			client.scores.computeIfAbsent(objective, k -> new HashMap<String, Integer>()).put(entry, score);
		}
	}
}
