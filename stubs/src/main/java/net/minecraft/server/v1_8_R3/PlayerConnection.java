// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/** The link to a player's client, and what that client keeps of the packets: its objectives and its sidebar. */
public class PlayerConnection {
	final CraftPlayer player;
	final Map<String, String> objectives = new HashMap<>();
	final Map<String, Map<String, Integer>> scores = new HashMap<>();
	String sidebar;

	public PlayerConnection(CraftPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		packet.handle(this);
	}

	/** The sidebar as the client draws it: its title, then its lines from the highest score down. */
	public void printBoard() {
		if (sidebar == null || !objectives.containsKey(sidebar)) {
			player.show("no sidebar");
			return;
		}
		player.show("sidebar: " + objectives.get(sidebar));
		List<Map.Entry<String, Integer>> lines = new ArrayList<>(scores.getOrDefault(sidebar, new HashMap<String, Integer>()).entrySet());
		lines.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
		for (Map.Entry<String, Integer> line : lines) {
			player.show("  " + line.getKey());
		}
	}
}
