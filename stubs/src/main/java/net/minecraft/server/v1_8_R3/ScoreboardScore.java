// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package net.minecraft.server.v1_8_R3;

public class ScoreboardScore {
	private final ScoreboardObjective objective;
	private final String playerName;
	private int score;

	public ScoreboardScore(Scoreboard scoreboard, ScoreboardObjective objective, String playerName) {
		this.objective = objective;
		this.playerName = playerName;
	}

	public ScoreboardObjective getObjective() { return objective; }
	public String getPlayerName() { return playerName; }
	public int getScore() { return score; }
	public void setScore(int score) { this.score = score; }
}
