// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package net.minecraft.server.v1_8_R3;

/** A packet to a player; handle is what the player's client does with it. */
public interface Packet {
	void handle(PlayerConnection client);
}
