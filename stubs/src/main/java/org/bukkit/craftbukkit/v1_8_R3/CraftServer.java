// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboardManager;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: its worlds, players, plug-ins, commands and tasks, driven by console lines (see README).
 * It simulates no world: no blocks, physics, mobs or armour.
 */
public class CraftServer implements Server {
	public final Map<String, World> worlds = new LinkedHashMap<>();
	public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	public final CraftScoreboardManager scoreboardManager = new CraftScoreboardManager();
	public final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final SimpleCommandMap commandMap = new SimpleCommandMap();
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private final PrintStream out;
	private final File pluginsFolder;
	private long tick;
	private boolean running = true;

	/** Loads the world "world" and the worlds named. */
	public CraftServer(PrintStream out, File pluginsFolder, String... worldNames) {
		this.out = out;
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
		// "world" is always loaded first; Bukkit takes the main world's name from the server
		// settings.
		worlds.put("world", new World("world"));
		for (String name : worldNames) {
			worlds.put(name, new World(name));
		}
	}

	/** java -jar server.jar [world names]: plugins/*.jar are enabled, then each line of standard input is run. */
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(System.out, new File("plugins"), args);
		File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			// Each jar gets its own loader whose parent is the server's, so one plug-in cannot see
			// another's classes, and jars load in listing order with no depend ordering; Bukkit
			// shares classes between plug-in loaders and orders plug-ins by their dependencies.
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, CraftServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (server.running && (line = in.readLine()) != null) {
			server.console(line);
		}
		server.stop();
	}

	/** Enables the plug-in whose plugin.yml the class loader holds, with plugins/<name>/ as its data folder. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(loader.getResourceAsStream("plugin.yml")));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		pluginManager.plugins.put(description.getName(), plugin);
		print("[console] Enabling " + description.getName() + " v" + description.getVersion());
		// onLoad is never called here; Bukkit calls it on every plug-in before enabling any.
		plugin.onEnable();
		return plugin;
	}

	/** What a player's screen, the console or the world shows, without colour codes. */
	public static void print(String line) {
		((CraftServer) Bukkit.getServer()).out.println(ChatColor.stripColor(line));
	}

	/** An exception in a handler, a task or a command: its trace is printed and the server goes on. */
	public static void report(Throwable e) {
		e.printStackTrace(((CraftServer) Bukkit.getServer()).out);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public SimpleCommandMap getCommandMap() {
		return commandMap;
	}

	public long getTick() {
		return tick;
	}

	public boolean isRunning() {
		return running;
	}

	public void schedule(BukkitRunnable task) {
		tasks.add(task);
	}

	/** One tick: every task that is due runs, in the order they were made. */
	public void tick() {
		// Ticks advance only when a wait line asks for them, not on a clock as in Bukkit, so "wait
		// 100" runs 100 ticks at once.
		tick++;
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			try {
				task.tick(tick);
			} catch (RuntimeException e) {
				report(e);
			}
		}
		tasks.removeIf(BukkitRunnable::isCancelled);
	}

	public void stop() {
		if (running) {
			running = false;
			for (JavaPlugin plugin : pluginManager.plugins.values()) {
				print("[console] Disabling " + plugin.getDescription().getName());
				plugin.onDisable();
			}
			print("[console] Server stopped");
		}
	}

	/** One console line, as README lists them. */
	public void console(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (words[0].startsWith("/")) {
				commandMap.dispatch(console, line.trim().substring(1));
			} else if (words[0].equals("join")) {
				join(words[1], words.length > 2 && words[2].equals("op"));
			} else if (words[0].equals("wait")) {
				for (int i = Integer.parseInt(words[1]); i > 0 && running; i--) {
					tick();
				}
			} else if (words[0].equals("stop")) {
				stop();
			} else if (players.containsKey(words[0])) {
				player(players.get(words[0]), words, line.trim().substring(words[0].length()).trim());
			} else if (!words[0].isEmpty()) {
				print("[console] Unknown line: " + line);
			}
		} catch (RuntimeException e) {
			report(e);
		}
	}

	private void join(String name, boolean op) {
		World world = worlds.get("world");
		CraftPlayer player = new CraftPlayer(name, op, new Location(world, 0, 64, 0, 0, 0));
		players.put(name, player);
		PlayerJoinEvent event = pluginManager.callEvent(new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game"));
		if (event.getJoinMessage() != null) {
			Bukkit.broadcastMessage(event.getJoinMessage());
		}
	}

	private void player(CraftPlayer player, String[] words, String rest) {
		String verb = words.length > 1 ? words[1] : "";
		if (rest.startsWith("/")) {
			commandMap.dispatch(player, rest.substring(1));
		} else if (verb.equals("click")) {
			int slot = Integer.parseInt(words[2]);
			pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(), player.getOpenInventory().getItem(slot)));
		} else if (verb.equals("move")) {
			Location at = player.getLocation();
			player.teleport(new Location(at.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
					words.length > 6 ? Float.parseFloat(words[5]) : at.getYaw(), words.length > 6 ? Float.parseFloat(words[6]) : at.getPitch()));
		} else if (verb.equals("hit")) {
			CraftPlayer other = players.get(words[2]);
			// The event carries no damager here, unlike Bukkit's, which names the attacking
			// entity.
			EntityDamageByEntityEvent event = pluginManager.callEvent(new EntityDamageByEntityEvent(other, Double.parseDouble(words[3])));
			if (!event.isCancelled()) {
				other.damage(event.getFinalDamage());
			}
		} else if (verb.equals("shoot")) {
			shoot(player);
		} else if (verb.equals("hunger")) {
			// No entity is attached to this event, unlike Bukkit's, which carries the player.
			FoodLevelChangeEvent event = pluginManager.callEvent(new FoodLevelChangeEvent(player.getFoodLevel() - 1));
			if (!event.isCancelled()) {
				player.setFoodLevel(event.getFoodLevel());
			}
		} else if (verb.equals("look")) {
			player.look();
		} else if (verb.equals("board")) {
			player.getHandle().playerConnection.printBoard();
		} else if (verb.equals("quit")) {
			PlayerQuitEvent event = pluginManager.callEvent(new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game"));
			players.remove(player.getName());
			if (event.getQuitMessage() != null) {
				Bukkit.broadcastMessage(event.getQuitMessage());
			}
		} else {
			// The chat event fires synchronously on the console-reading thread, not on a separate
			// thread as in Bukkit.
			AsyncPlayerChatEvent event = pluginManager.callEvent(new AsyncPlayerChatEvent(player, rest));
			if (!event.isCancelled()) {
				Bukkit.broadcastMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
			}
		}
	}

	/** An arrow leaves the player's hand; with no physics here it lands at once. */
	private void shoot(CraftPlayer player) {
		final boolean[] landed = {false};
		Projectile arrow = new Projectile() {
			public Location getLocation() { return player.getLocation(); }
			public World getWorld() { return player.getWorld(); }
			public EntityType getType() { return EntityType.ARROW; }
			public boolean isOnGround() { return landed[0]; }
			// The arrow is never dead, and it counts as on the ground only once the launch event
			// is over.
			public boolean isDead() { return false; }
		};
		if (!pluginManager.callEvent(new ProjectileLaunchEvent(arrow)).isCancelled()) {
			print("[world] " + player.getName() + " looses an arrow");
		}
		landed[0] = true;
	}
}
