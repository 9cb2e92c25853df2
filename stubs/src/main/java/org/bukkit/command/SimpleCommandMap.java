// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.defaults.BukkitCommand;

/** Commands by label, by alias and by "prefix:label". */
public class SimpleCommandMap {
	private final Map<String, BukkitCommand> commands = new HashMap<>();

	public boolean register(String fallbackPrefix, BukkitCommand command) {
		for (String label : command.getAliases()) {
			commands.putIfAbsent(label.toLowerCase(), command);
		}
		commands.put(fallbackPrefix + ":" + command.getName().toLowerCase(), command);
		return commands.putIfAbsent(command.getName().toLowerCase(), command) == null;
	}

	/** Runs "label args..." for the sender; the command's own answer is what the sender sees. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		BukkitCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
