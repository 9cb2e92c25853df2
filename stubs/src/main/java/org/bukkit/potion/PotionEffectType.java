// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.potion;

public enum PotionEffectType { INVISIBILITY, SPEED }
