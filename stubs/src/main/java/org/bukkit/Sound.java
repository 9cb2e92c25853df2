// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit;

public enum Sound { CHICKEN_EGG_POP, NOTE_PLING, NOTE_STICKS }
