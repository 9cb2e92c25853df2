// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.inventory;

import java.util.Arrays;

/** 36 slots; the armour is kept apart and clear() leaves it. */
public class PlayerInventory extends Inventory {
	private final ItemStack[] armour = new ItemStack[4];

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public void setHelmet(ItemStack item) { armour[0] = item; }
	public void setChestplate(ItemStack item) { armour[1] = item; }
	public void setLeggings(ItemStack item) { armour[2] = item; }
	public void setBoots(ItemStack item) { armour[3] = item; }

	public String describeArmour() {
		return Arrays.toString(armour);
	}
}
