// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.ServerScheduler;

/** The server, run in its server folder (the working directory), with the plugins in its plugins/ folder. */
public class Server {
    private final List<World> worlds = new ArrayList<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final ServerScheduler scheduler = new ServerScheduler();

    public Server(String... worldNames) {
        Bukkit.setServer(this);
        for (String worldName : worldNames) worlds.add(new World(worldName));
    }

    /** Loads every jar in plugins/, then enables all loaded plugins. */
    public void start() throws Exception {
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) pluginManager.loadPlugin(jar);
        pluginManager.enablePlugins();
    }

    /** Disables the plugins, then saves the worlds. */
    public void shutdown() throws IOException {
        pluginManager.disablePlugins();
        for (World world : worlds) world.save();
    }

    public String getName() {
        return "StandIn";
    }

    public String getVersion() {
        return "1.0";
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds);
    }

    public World getWorld(String name) {
        return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    /** The player of this name; on first use, it joins the first world and is not op. */
    public Player getPlayer(String name) {
        return players.computeIfAbsent(name, newName -> {
            Player player = new Player(newName, worlds.get(0));
            worlds.get(0).addEntity(player);
            return player;
        });
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServerScheduler getScheduler() {
        return scheduler;
    }

    /** Runs a command line: its first word picks the command, "help &lt;plugin&gt;" lists a plugin's commands. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (words[0].equalsIgnoreCase("help") && args.length > 0) return help(sender, args[0]);
        PluginCommand command = pluginManager.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], args);
    }

    /** The completions of a command line; a trailing space gives a trailing empty argument. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = pluginManager.getCommand(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private boolean help(CommandSender sender, String pluginName) {
        JavaPlugin plugin = pluginManager.getPlugin(pluginName);
        if (plugin == null) {
            sender.sendMessage("No help for " + pluginName);
            return false;
        }
        sender.sendMessage("--------- Help: " + plugin.getDescription().getName() + " ---------");
        plugin.getDescription().getCommands().forEach((name, properties) -> sender.sendMessage("/" + name + ": " + properties.get("description")));
        return true;
    }
}
