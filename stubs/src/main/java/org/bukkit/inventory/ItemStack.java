// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.inventory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	/** A copy: changes show on the stack once setItemMeta hands it back. */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	public void addEnchantment(Enchantment enchantment, int level) {
		meta.getEnchants().put(enchantment, level);
	}

	/** How the item reads on screen: type, amount, name and enchantments. */
	@Override
	public String toString() {
		String name = meta.getDisplayName();
		return type + (amount > 1 ? " x" + amount : "") + (name != null ? " \"" + ChatColor.stripColor(name) + "\"" : "")
				+ (meta.getEnchants().isEmpty() ? "" : " " + meta.getEnchants());
	}
}
