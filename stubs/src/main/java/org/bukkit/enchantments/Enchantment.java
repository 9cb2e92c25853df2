// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.enchantments;

public enum Enchantment { PROTECTION_ENVIRONMENTAL }
