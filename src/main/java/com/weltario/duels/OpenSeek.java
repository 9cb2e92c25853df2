/*
 * Runs a two-player duel plugin on Bukkit. On enable it registers the ds command, prepares the
 * data folders and data.yml, loads two arena spawns from the main config, registers the listeners
 * and starts a scoreboard refresh loop. Three separate state fields (game, setup and countdown)
 * are set and tested through overloaded setState and isState pairs. The shared players list drives
 * elimination, which names a winner through checkWin once a single player remains.
 */
package com.weltario.duels;

import com.weltario.duels.commands.duels.MainCommand;
import com.weltario.duels.listeners.gui.MainGui;
import com.weltario.duels.listeners.players.DamageListeners;
import com.weltario.duels.listeners.players.GPlayerListeners;
import com.weltario.duels.listeners.players.Scoreboards;
import com.weltario.duels.miscs.Particles;
import com.weltario.duels.miscs.SubTitles;
import com.weltario.duels.miscs.Titles;
import com.weltario.duels.setup.Setup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class OpenSeek extends JavaPlugin implements Listener {

	//PlayerList
	private List<Player> players = new ArrayList<Player>();
	/**
	 * Once onEnable loads an arena, index 0 holds spawn 1 and index 1 holds spawn 2; otherwise the
	 * list stays empty.
	 */
	private List<Location> spawns = new ArrayList<Location>();
	
	//CustomConfig (Arenas/data.yml)
	private FileConfiguration config;
		
	//titles and subtitles sent to players
	 public Titles title = new Titles();
	 public SubTitles subtitle = new SubTitles();
	
	
	//Manages the state of the game
	private GState state; 
	
	// Manages state of setup
	private Setup stateS;

	// Manages state of the Countdown
	private StateR stateR;  
	
	//Manages timer for the game.


	public int timer = 0;
	public int gameTimeLeft = 0;
	public int rematchTimeLeft = 0;
	public int rematchCount = 0;
    private int chrono = 200;
	
	

	
	//manages the scoreboard of a player
	private Scoreboards playerScoreboards;
			
	/**
	 * Points at Arenas/data.yml, which onEnable creates if missing and then loads into config.
	 */
	private File fichier;
	private FileConfiguration configuration;
	
	@Override
	public void onEnable() {
		
		((CraftServer) getServer()).getCommandMap().register("ds", new MainCommand("ds", this));
		
		File Arenas = null;
		File Languages = null;
		
		try {
            // Both folders are created along with their parents; a SecurityException only nulls
            // the handles, and enabling goes on.
            Arenas = new File(getDataFolder() + File.separator + "Arenas");
            Languages = new File(getDataFolder() + File.separator + "Languages");
            if (!Arenas.exists()){
                Arenas.mkdirs();
            }
            if (!Languages.exists()){
                Languages.mkdirs();
            }
        } catch (SecurityException e) {
            Arenas = null;
            Languages = null;

        }
		
		// The mkdirs calls above already create the data folder as a parent, so this check
		// normally finds it present.
		if(!getDataFolder().exists()) {
			getDataFolder().mkdir();
		}
		
		fichier = new File(getDataFolder() + "/Arenas/data.yml");
		
		// A failure to create the file is only printed, and loading continues anyway.
		if(!fichier.exists()) {
			try {
				fichier.createNewFile();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		
		config = YamlConfiguration.loadConfiguration(fichier);
	   
	    try {
	        config.save(fichier);
	    
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    
		// Copies the defaults from the bundled config.yml into the config.yml on disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// Arena data comes from the main config, not data.yml; nothing is loaded when the name is
		// absent or its world is not loaded.
		if (getConfig().getString("Arenas.name") != null) {
			
			if (this.isWorldExist(getConfig().getString("Arenas.name"))) {
	        	
				World world = Bukkit.getWorld(getConfig().getString("Arenas.name"));
				
				// Clearing first keeps the list at exactly two entries even if it was already
				// filled.
				getSpawns().clear();
				// Yaw and pitch are read as ints and widened to float, so a stored yaw of 90.5
				// loads as 90.0.
				spawns.add(new Location(world, getConfig().getDouble("Arenas.spawns.1.x1"), getConfig().getDouble("Arenas.spawns.1.y1"), getConfig().getDouble("Arenas.spawns.1.z1"), getConfig().getInt("Arenas.spawns.1.yaw1"), getConfig().getInt("Arenas.spawns.1.pitch1")));
				spawns.add(new Location(world, getConfig().getDouble("Arenas.spawns.2.x2"), getConfig().getDouble("Arenas.spawns.2.y2"), getConfig().getDouble("Arenas.spawns.2.z2"), getConfig().getInt("Arenas.spawns.2.yaw2"), getConfig().getInt("Arenas.spawns.2.pitch2")));
				
	            if (getConfig().getBoolean("debug")) {
	            	
	            	this.debug("&6[DEBUG] Loading the arenas...");
	                this.debug("&6[DEBUG] The arena " + getConfig().getString("Arenas.name") + " §6was enabled.");
	                
	            }
			}
        
		} else {
            if (getConfig().getBoolean("debug"))
            	
                this.debug("&6[DEBUG] Please Setup an Arena.");
                
        }
		
		Bukkit.getPluginManager().registerEvents(this, this);
		
		// The game starts in WAITING and the countdown in NULL; the setup state is not set here.
		setState(GState.WAITING);
		setState(StateR.NULL);
		
		PluginManager pm = getServer().getPluginManager();
		
		pm.registerEvents(new GPlayerListeners(this), this);
		pm.registerEvents(new Particles(this), this);
		pm.registerEvents(new DamageListeners(this), this);
		
		// Kept in a field so the repeating task below and getPlayerScoreboards share one instance.
		playerScoreboards = new Scoreboards(this);
        pm.registerEvents(playerScoreboards, this);
		
		// After a 1-tick delay, refreshes every online player's scoreboard every 2 ticks, about
		// ten times a second.
		new BukkitRunnable() {
			public void run() {
				for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
					playerScoreboards.update(onlinePlayer);
				}
			}
		}.runTaskTimer(this, 1, 2);
	}
	
	@Override
	public void onDisable() {
		
	}
		
	public FileConfiguration getCustomConfig() {
		
		return config;	
	} 
	
	public Scoreboards getPlayerScoreboards() {
		return playerScoreboards;
	}
	
	
	//Sends a color-coded message to the console
	
	public void debug(String string) {
        // Translates & codes, so &6 becomes gold, before sending.
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', string));
        
}
	
	//Setters and getters
	public void setState(StateR stateR) {
		
		this.stateR = stateR;
		
	}
	
	/**
	 * Each state type has its own field, so the three overloads never affect each other.
	 */
	public boolean isState(StateR stateR) {
		
		return this.stateR == stateR;
		
	}

	
	public void setState(Setup stateS) {
		
		this.stateS = stateS;
		
	}
	
	public boolean isState(Setup stateS) {
		
		return this.stateS == stateS;
		
	}
	
	
	
	
public void setState(GState state) {
		
		this.state = state;
		
	}
	
	public boolean isState(GState state) {
		
		return this.state == state;
		
	}
	
	/**
	 * True only when the world is currently loaded, not merely present on disk.
	 */
	public boolean isWorldExist(final String name){
        
		return Bukkit.getWorld(name) != null;
    
    }
	
	
	/**
	 * Returns the live list, so callers' changes directly affect eliminate and checkWin.
	 */
	public List<Player> getPlayers() {
		
		return players;
		
	}
	
	public List<Location> getSpawns() {
		
	    return spawns;
		
	}
	
	
//action	
	public void eliminate(final Player player) {
		
		if (players.contains(player)) {
			
			players.remove(player);
		}
		
		// Game and countdown both move to FINISH; the game state is overwritten with NULLE at the
		// end.
		setState(GState.FINISH);
		setState(StateR.FINISH);
		player.setGameMode(GameMode.SPECTATOR);
		
		TextComponent text = new TextComponent();
		text.setText("§cYou have lose the game.");
		text.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("You have lose the game.").create()));
		player.spigot().sendMessage(text);
		
		title.sendTitle(player, "§c§lGAME OVER!", 50);
		// The player has already been removed, so the first remaining entry, if any, is named as winner.
		if (!players.isEmpty()) {
			Player winner = players.get(0);
			subtitle.sendSubTitle(player, "§7" + winner.getName() + " §fwon the game", 50);
		}
		
		// Each elimination schedules a new MainGui task that runs every 20 ticks.
		MainGui cycle = new MainGui(this);
		cycle.runTaskTimer(this, 0, 20);
		
		// Must run while the loser is out of the list: with two players the size is then 1 and the
		// survivor is announced.
		checkWin();
		
		// The loser is then put back, so in a duel the list again holds both players, with the
		// winner first.
		if (!getPlayers().contains(player)) {
			
			getPlayers().add(player);
		}
		
		setState(GState.NULLE);
		
	}
	
	
	
	public void checkWin() {
		
		// Only exactly one remaining player counts as a win; zero or several announce nothing.
		if (players.size() == 1) {
			
			Player winner = players.get(0);
			Bukkit.broadcastMessage("§7" + winner.getName() + "§e win the game!");
			title.sendTitle(winner, "§6§lVICTORY!", 50);
			subtitle.sendSubTitle(winner, "§fYou have win the game", 50);
		}
		
	}

}
