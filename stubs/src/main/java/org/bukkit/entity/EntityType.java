// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.entity;

public enum EntityType { ARROW, ITEM_FRAME, PLAYER }
