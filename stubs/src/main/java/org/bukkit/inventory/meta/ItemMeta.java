// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore = new ArrayList<>();
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { this.displayName = name; }
	public void setLore(List<String> lore) { this.lore = new ArrayList<>(lore); }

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
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
