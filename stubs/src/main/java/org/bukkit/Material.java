// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit;

public enum Material { ARROW, BOW, CAKE, FISHING_ROD, GLOWSTONE_DUST, IRON_BOOTS, IRON_CHESTPLATE, IRON_HELMET, IRON_LEGGINGS, IRON_SWORD, REDSTONE, REDSTONE_BLOCK }
