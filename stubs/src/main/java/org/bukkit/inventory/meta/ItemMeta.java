// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore = new ArrayList<>();
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { this.displayName = name; }
	public void setLore(List<String> lore) { this.lore = new ArrayList<>(lore); }
	/** As on a real server, a stack's enchantments live in its meta, so setItemMeta replaces them. */
	public Map<Enchantment, Integer> getEnchants() { return enchants; }

	public void addItemFlags(ItemFlag... flags) {
		for (ItemFlag flag : flags) {
			this.flags.add(flag);
		}
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.lore = new ArrayList<>(lore);
			copy.flags = EnumSet.copyOf(flags);
			copy.enchants = new LinkedHashMap<>(enchants);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
