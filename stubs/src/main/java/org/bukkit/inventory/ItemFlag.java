// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.inventory;

public enum ItemFlag { HIDE_DESTROYS }
