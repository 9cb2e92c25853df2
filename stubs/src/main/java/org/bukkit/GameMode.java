// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
