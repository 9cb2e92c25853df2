// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.plugin;

import java.util.Map;

/** What a plug-in's plugin.yml says of it. */
public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(Map<String, Object> yml) {
		this.yml = yml;
	}

	public String getName() { return String.valueOf(yml.get("name")); }
	public String getMain() { return String.valueOf(yml.get("main")); }
	public String getVersion() { return String.valueOf(yml.get("version")); }
}
