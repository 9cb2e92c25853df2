// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit;

public enum Effect { STEP_SOUND }
