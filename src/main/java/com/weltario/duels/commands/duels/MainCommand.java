/*
 * Runs the /ds admin command for an arena with two spawn points: pick a world, record both spawns,
 * save, enable and force-start a game. Every sub-command reads and writes the plugin's shared
 * FileConfiguration under Arenas.* and checks or changes the plugin state through main.isState and
 * main.setState. The bare /ds prints clickable menu lines chosen by which of the ten spawn keys
 * exist, and the setup-mode menu lists the order setSpawn 1, setSpawn 2, save, enableArena. Only
 * player senders can run anything.
 */
package com.weltario.duels.commands.duels;

import com.weltario.duels.GState;
import com.weltario.duels.OpenSeek;
import com.weltario.duels.listeners.Autostart;
import com.weltario.duels.listeners.Restart;
import com.weltario.duels.setup.Setup;

import java.util.ArrayList;
import java.util.Arrays;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MainCommand extends BukkitCommand{
    /**
     * Shared config; only setSpawn calls main.saveConfig, so the other sub-commands' config.set
     * calls change it in memory only.
     */
    private FileConfiguration config;
    /**
     * Plugin instance, used for state checks and changes, scheduling tasks, debug output and
     * saving the config.
     */
    private OpenSeek main;
    /**
     * The config is read from the plugin once, so every sub-command reads and writes that same
     * in-memory FileConfiguration.
     */
    public MainCommand(String name, OpenSeek m) {
        super(name);
        this.description = "View commands list.";
        this.usageMessage = "/ds <usage>";
        // Players without ds.* are turned away at the top of execute before any sub-command is
        // parsed.
        this.setPermission("ds.*");
        this.setAliases(new ArrayList<>());
        this.main = m;
        this.config = main.getConfig();
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {

        // Every sub-command below runs inside this branch; a sender that is not a player skips
        // straight to the console check at the end.
        if(sender instanceof Player){
            Player p = (Player) sender;
            if(!sender.hasPermission(this.getPermission())){
                p.sendMessage(ChatColor.RED + "You must be admin or higher to use this command!");
                return true;
            }

            // The bare /ds menu has two layouts, picked by whether the plugin is in Setup.SETUP
            // state.
            if (args.length == 0){
                if(sender.hasPermission(this.getPermission()) && !main.isState(Setup.SETUP)) {
                    p.sendMessage("");
                    // The version shown comes from the description of the plugin registered as
                    // "OpenSeek", not from the main field.
                    p.sendMessage("  §6Duels v" + Bukkit.getServer().getPluginManager().getPlugin("OpenSeek").getDescription().getVersion() + " §7- §cAdmins Commands");
                    p.sendMessage("");
                    // Shows the setupArena hint if any of the ten spawn keys is missing, while the
                    // next check shows start debug if any of them exists. With only spawn 1
                    // recorded, both lines appear.
                    if (config.get("Arenas.spawns.1.x1") == null || config.get("Arenas.spawns.1.y1") == null || config.get("Arenas.spawns.1.z1") == null || config.get("Arenas.spawns.1.yaw1") == null || config.get("Arenas.spawns.1.pitch1") == null || config.get("Arenas.spawns.2.x2") == null || config.get("Arenas.spawns.2.y2") == null || config.get("Arenas.spawns.2.z2") == null || config.get("Arenas.spawns.2.yaw2") == null || config.get("Arenas.spawns.2.pitch2") == null) {
                        TextComponent ab = new TextComponent();
                        ab.setText(" §6▪ §7/ds setupArena <worldName>");
                        ab.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/ds setupArena"));
                        ab.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Create an arena.").create()));
                        p.spigot().sendMessage(ab);
                    }
                    if (config.get("Arenas.spawns.1.x1") != null || config.get("Arenas.spawns.1.y1") != null || config.get("Arenas.spawns.1.z1") != null || config.get("Arenas.spawns.1.yaw1") != null || config.get("Arenas.spawns.1.pitch1") != null || config.get("Arenas.spawns.2.x2") != null || config.get("Arenas.spawns.2.y2") != null || config.get("Arenas.spawns.2.z2") != null || config.get("Arenas.spawns.2.yaw2") != null || config.get("Arenas.spawns.2.pitch2") != null) {
                        TextComponent ab = new TextComponent();
                        ab.setText(" §6▪ §7/ds start debug §8- §eStart the game.");
                        ab.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ds start debug"));
                        ab.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Start the game.").create()));
                        p.spigot().sendMessage(ab);
                    }
                }
                if (sender.hasPermission(this.getPermission()) && main.isState(Setup.SETUP)){
                    p.sendMessage("");
                    p.sendMessage("  §6Duels v" + Bukkit.getServer().getPluginManager().getPlugin("OpenSeek").getDescription().getVersion() + " §7- §cAdmins Commands");
                    p.sendMessage("  §7Use these commands in order.");
                    p.sendMessage("");

                    // A spawn counts as unset only when all five of its keys are null, so a spawn
                    // with any one key present is shown struck through with "(SET)".
                    if(config.get("Arenas.spawns.1.x1") == null && config.get("Arenas.spawns.1.y1") == null && config.get("Arenas.spawns.1.z1") == null && config.get("Arenas.spawns.1.yaw1") == null && config.get("Arenas.spawns.1.pitch1") == null){
                    TextComponent b = new TextComponent();
                    b.setText(" §9▪ §7/ds setSpawn 1");
                    b.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ds setSpawn 1"));
                    b.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§dSet pos 1").create()));
                    //Send it to your player
                    p.spigot().sendMessage(b);
                } else {
                        TextComponent b = new TextComponent();
                        // §m strikes through the command text; clicking still reruns setSpawn 1 so
                        // the point can be overwritten.
                        b.setText(" §9▪ §7/ds §msetSpawn 1§a (SET)");
                        b.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ds setSpawn 1"));
                        b.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§dSet pos 1").create()));
                        //Send it to your player
                        p.spigot().sendMessage(b);
                }

                    if(config.get("Arenas.spawns.2.x2") == null && config.get("Arenas.spawns.2.y2") == null && config.get("Arenas.spawns.2.z2") == null && config.get("Arenas.spawns.2.yaw2") == null && config.get("Arenas.spawns.2.pitch2") == null){
                        TextComponent c = new TextComponent();
                        c.setText(" §9▪ §7/ds setSpawn 2");
                        c.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ds setSpawn 2"));
                        c.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§dSet pos 2").create()));
                        //Send it to your player
                        p.spigot().sendMessage(c);
                    } else {
                        TextComponent c = new TextComponent();
                        c.setText(" §9▪ §7/ds §msetSpawn 2§a (SET)");
                        c.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ds setSpawn 2"));
                        c.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§dSet pos 2").create()));
                        //Send it to your player
                        p.spigot().sendMessage(c);
                    }

                    // Runs unless the state is Setup.ETABLISHED and all ten keys exist. Each time
                    // it runs, opening the menu also changes the player (creative mode, speed,
                    // cleared inventory), not just prints lines.
                    if (!main.isState(Setup.ETABLISHED) || config.get("Arenas.spawns.1.x1") == null || config.get("Arenas.spawns.1.y1") == null || config.get("Arenas.spawns.1.z1") == null || config.get("Arenas.spawns.1.yaw1") == null || config.get("Arenas.spawns.1.pitch1") == null || config.get("Arenas.spawns.2.x2") == null || config.get("Arenas.spawns.2.y2") == null || config.get("Arenas.spawns.2.z2") == null || config.get("Arenas.spawns.2.yaw2") == null || config.get("Arenas.spawns.2.pitch2") == null) {
                        TextComponent acd = new TextComponent();
                        acd.setText(" §9▪ §7/ds save");
                        acd.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ds save"));
                        acd.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§dSave arena and go back to lobby.").create()));
                        //Send it to your player
                        p.spigot().sendMessage(acd);

                        TextComponent d = new TextComponent();
                        d.setText(" §9▪ §7/ds enableArena");
                        // SUGGEST_COMMAND only fills the chat box, because enableArena still needs
                        // the world name typed after it.
                        d.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/ds enableArena"));
                        d.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Restart your server for enable the map").create()));
                        //Send it to your player
                        p.spigot().sendMessage(d);

                        p.setGameMode(GameMode.CREATIVE);
                        // 9999999 ticks is about 139 hours at 20 ticks per second; amplifier 2 is
                        // Speed III since amplifiers count from zero.
                        p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 2));
                        // Clears the player's whole inventory with no backup each time this menu
                        // branch runs.
                        p.getInventory().clear();

                        // Volume 15 and pitch 1 are passed straight to playSound at the player's
                        // own location.
                        p.playSound(p.getLocation(), Sound.NOTE_PLING, 15, 1);
                    }
                }
            }
            // Each sub-command below is a separate if, not else-if, so control passes through the
            // later label checks after one branch finishes unless it returns.
            if (args.length >= 1){
                if(args[0].equalsIgnoreCase("setupArena")){
                    // The world name is required as args[1]; without it the usage line is sent and
                    // nothing else runs.
                    if (args.length==1) {
                        p.sendMessage("§c▪ §7Usage: /ds setupArena <worldName>");
                        return true;
                    }

                    String map = args[1];
                    if(map != null){
                        // isWorldExist only finds worlds the server currently has loaded, so a
                        // world folder that isn't loaded is rejected.
                        if(this.isWorldExist(map)) {
                            p.sendMessage("§cChoose a setup method for the map '" + map + "'");
                            // The name is stored before the menu opens and is what enableArena
                            // later compares its argument against.
                            config.set("Arenas.name", map);
                            if (p.isOp() || p.hasPermission("ds.*")) {
                                // A null holder and 9 slots give one row; the two choices sit in
                                // slots 3 and 5, leaving slot 4 empty between them.
                                Inventory setup = Bukkit.createInventory(null, 9, "§8Choose a setup method");

                                ItemStack assistedItem = new ItemStack(Material.GLOWSTONE_DUST, 1);
                                ItemMeta assistedMeta = assistedItem.getItemMeta();

                                assistedMeta.setDisplayName("§e§lASSISTED SETUP");
                                assistedMeta.setLore(Arrays.asList("§b", "§aEasy and quick setup!", "§7For beginners and lazy staff :D", "§c", "§3Reduced options."));
                                assistedItem.setItemMeta(assistedMeta);
                                setup.setItem(3, assistedItem);

                                ItemStack advancedItem = new ItemStack(Material.REDSTONE, 1);
                                ItemMeta advancedMeta = advancedItem.getItemMeta();

                                advancedMeta.setDisplayName("§c§lADVANCED SETUP");
                                advancedMeta.setLore(Arrays.asList("§b", "§aDetailed setup!", "§7For experienced staff :D", "§c", "§3Advanced options."));
                                advancedItem.setItemMeta(advancedMeta);
                                setup.setItem(5, advancedItem);

                                p.openInventory(setup);
                            } else {
                                p.sendMessage(" §c▪ §7Sorry but you don't have permission.");
                                p.sendMessage(" §6▪ §7Setup Arena was canceled.");
                            }
                        } else {
                            p.sendMessage(" §c▪ §7The map must be equals to the world name in which you will play.");
                            p.sendMessage(" §6▪ §7Setup Arena was canceled.");
                        }
                    }
                    // While a game is starting, running or finishing, this returns at once;
                    // otherwise control falls through the other label checks, none of which match
                    // setupArena, to the final return.
                    if (main.isState(GState.STARTING) || main.isState(GState.PLAYING) || main.isState(GState.FINISH)){
                        return true;
                    }

                }

                if(args[0].equalsIgnoreCase("start")){
                    // Only the exact form "/ds start debug" (case-insensitive) goes on; "/ds
                    // start" alone or with another word does nothing.
                    if (args.length == 1 || !args[1].equalsIgnoreCase("debug")){
                        return true;
                    }

                    if(main.isState(GState.WAITING)) {
                        // All ten spawn keys must exist; if any is missing the command silently
                        // does nothing.
                        if(config.get("Arenas.spawns.1.x1") != null && config.get("Arenas.spawns.1.y1") != null && config.get("Arenas.spawns.1.z1") != null && config.get("Arenas.spawns.1.yaw1") != null && config.get("Arenas.spawns.1.pitch1") != null && config.get("Arenas.spawns.2.x2") != null && config.get("Arenas.spawns.2.y2") != null && config.get("Arenas.spawns.2.z2") != null && config.get("Arenas.spawns.2.yaw2") != null && config.get("Arenas.spawns.2.pitch2") != null) {
                            if (!main.isState(Setup.SETUP) && !main.isState(Setup.ETABLISHED)) {
                                final Autostart start = new Autostart(main);
                                // Delay 0 and period 20 ticks run Autostart once a second; a zero
                                // delay still puts the first run on a later tick, so setState
                                // below is done before the task first runs.
                                start.runTaskTimer(main, 0, 20);
                                if (config.getBoolean("debug")) {
                                    main.debug("&6[DEBUG] The arena " + config.getString("Arenas.name") + " §6is starting...");
                                }
                                // Setting STARTING here makes later WAITING checks fail, so a
                                // second start debug cannot schedule another countdown.
                                main.setState(GState.STARTING);
                                p.sendMessage(" §c▪ §7Countdown Shortened!");
                            } else {
                                p.sendMessage("§cYou can't do this because you are in setup mode.");
                            }
                        }

                    }
                }

                if(args[0].equalsIgnoreCase("setSpawn")){
                    if (args.length == 1) {
                        p.sendMessage("§c▪ §7Usage: /ds setSpawn <1/2>");
                        return true;
                    }
                    // Only "1" and "2" are handled; any other second argument records nothing and
                    // sends no message.
                    if(args[1].equalsIgnoreCase("1")) {
                        // Keys repeat the spawn number in their names (x1 under spawns.1, x2 under
                        // spawns.2); every presence check in this class uses these exact names.
                        config.createSection("Arenas.spawns.1");
                        // X, Y and Z are stored as doubles and yaw and pitch as floats, all taken
                        // from the player's current location.
                        config.set("Arenas.spawns.1.x1", p.getLocation().getX());
                        config.set("Arenas.spawns.1.y1", p.getLocation().getY());
                        config.set("Arenas.spawns.1.z1", p.getLocation().getZ());
                        config.set("Arenas.spawns.1.yaw1", p.getLocation().getYaw());
                        config.set("Arenas.spawns.1.pitch1", p.getLocation().getPitch());
                        // Unlike the other sub-commands, setSpawn writes the config to disk
                        // straight away.
                        main.saveConfig();
                        p.sendMessage(" §c▪ §7Spawn 1 set!");
                        // The /ds save hint appears only when spawn 2 is already complete, so
                        // setting the spawns in either order ends with the hint.
                        if(config.get("Arenas.spawns.2.x2") != null && config.get("Arenas.spawns.2.y2") != null && config.get("Arenas.spawns.2.z2") != null && config.get("Arenas.spawns.2.yaw2") != null && config.get("Arenas.spawns.2.pitch2") != null) {
                            p.sendMessage("");
                            p.sendMessage("§6§lDUEL SETUP:");
                            p.sendMessage("§fPour terminez le setup, il faut faire §e/ds save §f.");
                        }
                    }
                    // For spawn 2 the confirmation itself is sent only when spawn 1 is complete;
                    // recording spawn 2 first gives no message even though the values are saved.
                    if(args[1].equalsIgnoreCase("2")){
                        config.createSection("Arenas.spawns.2");
                        config.set("Arenas.spawns.2.x2",p.getLocation().getX());
                        config.set("Arenas.spawns.2.y2",p.getLocation().getY());
                        config.set("Arenas.spawns.2.z2",p.getLocation().getZ());
                        config.set("Arenas.spawns.2.yaw2",p.getLocation().getYaw());
                        config.set("Arenas.spawns.2.pitch2",p.getLocation().getPitch());
                        main.saveConfig();

                        if(config.get("Arenas.spawns.1.x1") != null && config.get("Arenas.spawns.1.y1") != null && config.get("Arenas.spawns.1.z1") != null && config.get("Arenas.spawns.1.yaw1") != null && config.get("Arenas.spawns.1.pitch1") != null){
                            p.sendMessage(" §6▪ §7Spawn 2 set!");
                            p.sendMessage("");
                            p.sendMessage("§6§lDUEL SETUP:");
                            p.sendMessage("§fPour terminez le setup, il faut faire §e/ds save §f.");
                        }
                    }
                    if (main.isState(GState.STARTING) || main.isState(GState.PLAYING) || main.isState(GState.FINISH)){
                        return true;
                    }
                }

                if(args[0].equalsIgnoreCase("enableArena")){
                    if (args.length == 1) {
                        p.sendMessage("§c▪ §7Usage: /ds enableArena <worldName>");
                        return true;
                    }
                    // The stored name is compared case-insensitively; if Arenas.name was never
                    // set, getString returns null, equalsIgnoreCase returns false and the name
                    // error is shown.
                    if(args[1].equalsIgnoreCase(config.getString("Arenas.name"))) {
                        // As with /ds save, all ten spawn keys are required.
                        if (config.get("Arenas.spawns.1.x1") != null && config.get("Arenas.spawns.1.y1") != null && config.get("Arenas.spawns.1.z1") != null && config.get("Arenas.spawns.1.yaw1") != null && config.get("Arenas.spawns.1.pitch1") != null && config.get("Arenas.spawns.2.x2") != null && config.get("Arenas.spawns.2.y2") != null && config.get("Arenas.spawns.2.z2") != null && config.get("Arenas.spawns.2.yaw2") != null && config.get("Arenas.spawns.2.pitch2") != null) {
                            // The state and the enablearena flag are set before the Server-Type
                            // check, so they change even when the server type is refused below.
                            main.setState(Setup.ETABLISHED);
                            config.createSection("Arenas.enablearena");
                            // The flag is stored as the string "true", not a boolean.
                            config.set("Arenas.enablearena", "true");
                            // The comparison is case-sensitive, so only the exact value BUNGEE
                            // schedules the restart.
                            if (config.getString("Server-Type").equals("BUNGEE")) {
                                p.sendMessage(" §c▪ §7The server will restart.");
                                p.sendMessage(" §6▪ §7The arena is now enabled.");
                                final Restart cycle = new Restart(main);
                                // Restart runs immediately and then every 20 ticks.
                                cycle.runTaskTimer(main, 0, 20);
                            } else {
                                p.sendMessage("§cYou can't enabled your arena.");
                                p.sendMessage("§eTry: §fGo to your config.yml and put at Server-Type, BUNGEE. And restart your server. The game will be automaticaly start.");
                            }
                        }
                    } else {
                        p.sendMessage(" §c▪ §7You can't do this because isn't your map name !");
                    }
                    if (main.isState(GState.STARTING) || main.isState(GState.PLAYING) || main.isState(GState.FINISH)){
                        return true;
                    }
                }
            }
            // Handled outside the args.length >= 1 block and needs exactly one argument, so "/ds
            // save" with extra words does nothing.
            if(args.length==1 && args[0].equalsIgnoreCase("save")){
                if(config.get("Arenas.spawns.1.x1") != null && config.get("Arenas.spawns.1.y1") != null && config.get("Arenas.spawns.1.z1") != null && config.get("Arenas.spawns.1.yaw1") != null && config.get("Arenas.spawns.1.pitch1") != null && config.get("Arenas.spawns.2.x2") != null && config.get("Arenas.spawns.2.y2") != null && config.get("Arenas.spawns.2.z2") != null && config.get("Arenas.spawns.2.yaw2") != null && config.get("Arenas.spawns.2.pitch2") != null){
                    // Saving needs both spawns complete and the state WAITING; a missing spawn and
                    // a wrong state each get their own message.
                    if(main.isState(GState.WAITING)) {
                        // Marks the arena established and sets the enablearena flag in memory;
                        // neither is written to disk here.
                        main.setState(Setup.ETABLISHED);
                        config.createSection("Arenas.enablearena");
                        config.set("Arenas.enablearena", "true");
                        p.sendMessage(" §6▪ §7Arena changes saved!");
                        p.sendMessage(" §6▪ §7You can now enableArena for join it");

                        TextComponent avc = new TextComponent();
                        avc.setText("§6/ds enableArena <worldName>");
                        // SUGGEST_COMMAND leaves the world name for the player to type before
                        // sending.
                        avc.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/ds enableArena"));
                        avc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§fEnable your arena for join it.").create()));
                        //Send it to your player
                        p.spigot().sendMessage(avc);
                    } else {
                        p.sendMessage(" §c▪ §7You can't do this because you didn't are in setup mode :(");
                        p.sendMessage("§dtry to be restart your server and do the command /ds setupArena.");
                    }
                } else {
                    p.sendMessage(" §c▪ §7You can't do this because you didn't have put all spawns :(");
                    // Outside setup mode the hint points to /ds setupArena; inside it, to the bare
                    // /ds menu that lists the steps.
                    if(!main.isState(Setup.SETUP)){
                        p.sendMessage("§etry this: §7/ds setupArena");
                    } else {
                        p.sendMessage("§etry this: §7/ds");
                    }
                }
            }
        }

        // Only the console gets this error; other non-player senders get no reply at all.
        if(sender instanceof ConsoleCommandSender){
            sender.sendMessage("§cERROR: You can't do a command in the console.");
        }
    // Every path that doesn't return early ends here, including sub-commands that ran
    // successfully.
    return false;

    }

    /**
     * True only when Bukkit.getWorld finds a loaded world with this exact name.
     */
    public boolean isWorldExist(String name){
        return Bukkit.getWorld(name) != null;
    }
}
