// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void clear() {
		java.util.Arrays.fill(items, null);
	}

	/** The filled slots: "3 GLOWSTONE_DUST \"ASSISTED SETUP\", ...". */
	public String describe() {
		StringBuilder text = new StringBuilder();
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text.append(text.length() > 0 ? ", " : "").append(slot).append(' ').append(items[slot]);
			}
		}
		return text.toString();
	}
}
