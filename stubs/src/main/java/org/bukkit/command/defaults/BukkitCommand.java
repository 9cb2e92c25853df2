// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.command.defaults;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * Aliases and description start null here; Bukkit's Command starts them as an empty list and an
 * empty string.
 */
public abstract class BukkitCommand {
	private final String name;
	private String permission;
	private List<String> aliases;
	protected String description;
	protected String usageMessage;

	protected BukkitCommand(String name) {
		this.name = name;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);

	public String getName() { return name; }
	public String getPermission() { return permission; }
	public void setPermission(String permission) { this.permission = permission; }
	public List<String> getAliases() { return aliases; }
	public void setAliases(List<String> aliases) { this.aliases = aliases; }
}
