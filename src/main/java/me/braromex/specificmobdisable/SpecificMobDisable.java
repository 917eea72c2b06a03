/*
 * Runs the SpecificMobDisable plugin's lifecycle and holds the state that listeners, commands and
 * tasks read through static getters. On enable it reads the plugin description and then loads or
 * upgrades config.yml. It restores entity spawn reasons saved by the last shutdown and parses the
 * MobsDisabled list into DisabledMob entries. Then it registers listeners and commands, starts a
 * repeating clean task, and checks for a newer release in the background. On disable it writes the
 * spawn reasons back to a gzipped JSON file and clears the map.
 */
package me.braromex.specificmobdisable;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.module.ModuleDescriptor;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.function.Consumer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.annotation.Nonnull;

import org.bstats.bukkit.Metrics;
import me.braromex.specificmobdisable.commands.ClickButtonCommand;
import me.braromex.specificmobdisable.commands.CommandHandler;
import me.braromex.specificmobdisable.commands.DisableAllMobsCommand;
import me.braromex.specificmobdisable.commands.DisableMobCommand;
import me.braromex.specificmobdisable.commands.DisabledMobsCommand;
import me.braromex.specificmobdisable.commands.EnableAllMobsCommand;
import me.braromex.specificmobdisable.commands.EnableMobCommand;
import me.braromex.specificmobdisable.commands.ForceSummonCommand;
import me.braromex.specificmobdisable.commands.ReloadCommand;
import me.braromex.specificmobdisable.commands.SpecificMobDisableCommand;
import me.braromex.specificmobdisable.commands.tabcompleters.CommandsTC;
import me.braromex.specificmobdisable.commands.tabcompleters.DisableAllMobsCommandTC;
import me.braromex.specificmobdisable.commands.tabcompleters.DisableMobCommandTC;
import me.braromex.specificmobdisable.commands.tabcompleters.DisabledMobsCommandTC;
import me.braromex.specificmobdisable.commands.tabcompleters.EnableAllMobsCommandTC;
import me.braromex.specificmobdisable.commands.tabcompleters.EnableMobCommandTC;
import me.braromex.specificmobdisable.commands.tabcompleters.ForceSummonCommandTC;
import me.braromex.specificmobdisable.commands.tabcompleters.ReloadCommandTC;
import me.braromex.specificmobdisable.listeners.AsyncChatEventListener;
import me.braromex.specificmobdisable.listeners.EntitiesSpawnEventListener;
import me.braromex.specificmobdisable.listeners.EntityDeathEventListener;
import me.braromex.specificmobdisable.tasks.ServerCleanTask;
import me.braromex.specificmobdisable.threading.Threading;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * Most state is static, so it outlives one plugin instance within the same JVM; onDisable clears
 * spawnReasons after saving it so a later enable starts from the file only.
 */
public class SpecificMobDisable extends JavaPlugin {

    /**
     * Chat-coloured prefix that getPluginName returns.
     */
    private static final String name = ChatColor.WHITE + "[" + ChatColor.AQUA + "SpecificMobDisable" + ChatColor.WHITE + "]";
    private static final String pluginRawName = "SpecificMobDisable";
    /**
     * Set from plugin.yml in getVersionAndCommands; null until onEnable has run.
     */
    private static String version;
    /**
     * Rebuilt in place by refreshDisabledMobs; getDisabledMobs returns this same list, so holders
     * see every refresh.
     */
    private static final List<DisabledMob> disabledMobs = new ArrayList<>();
    private final File defaultConfig = new File(getDataFolder(), "config.yml");
    private final CommandHandler commandHandler = new CommandHandler(this);
    /**
     * Cached copies of the ForcedRemoveMode and AllMobsDisabled config keys, refreshed in onEnable
     * and reloadPlugin.
     */
    private static boolean forcedRemoveModeEnabled, allMobsDisabledEnabled;
    private static final ForceSummonManager forceSummonManager = new ForceSummonManager();
    /**
     * Starts true and changes only through disableSpawnChecking and enableSpawnChecking.
     */
    private static boolean spawnCheckingEnabled = true;

    /**
     * Subcommand names and aliases, filled in getVersionAndCommands; aliases are added only if
     * absent, subcommand names without a check.
     */
    private static final List<String> commands = new ArrayList<>();

    /**
     * Maps an entity UUID string to its spawn reason name; survives restarts through
     * saveSpawnReasons and loadSpawnReasons.
     */
    private static final HashMap<String, String> spawnReasons = new HashMap<>();
    /**
     * A multimap, so one key can hold several values in insertion order.
     */
    private static final Multimap<String, String> playersChatModeQuestions = ArrayListMultimap.create();

    private static final List<IndexedMobInterface> indexedMobInterfaces = new ArrayList<>();

    /**
     * Handle of the clean task started in onEnable, cancelled in onDisable.
     */
    private BukkitTask serverCleanTask;

    //Overrides

    @Override
    public void onEnable() {
        Threading.setup(this);
        // Fills version before the enabled message at the end of this method prints it.
        getVersionAndCommands();
        // The config must exist and be upgraded before the getBoolean reads and
        // refreshDisabledMobs below use it.
        setupDefaultConfig();
        SpecificMobDisable.forceSummonManager.init();

        // Restores the map before the listeners are registered.
        loadSpawnReasons();

        SpecificMobDisable.forcedRemoveModeEnabled = getConfig().getBoolean("ForcedRemoveMode");
        SpecificMobDisable.allMobsDisabledEnabled = getConfig().getBoolean("AllMobsDisabled");
        refreshDisabledMobs();
        registerListeners();
        registerCommands();
        // No delay, then every 20 ticks, which is about once a second at the normal 20 ticks per
        // second.
        serverCleanTask = new ServerCleanTask().runTaskTimer(this, 0, 20);

        if (getConfig().getBoolean("bStats")) {
            new Metrics(this, 12318);
        }

        // The callback runs on the async scheduler thread, and its parameter shadows the static
        // version field. ModuleDescriptor.Version.parse throws IllegalArgumentException for a
        // string it cannot parse.
        checkForAnUpdate(version -> {
            // the versions are compared part by part as numbers [ 1.10 is newer than 1.9 ]
            ModuleDescriptor.Version currentVersion = ModuleDescriptor.Version.parse(getDescription().getVersion());
            ModuleDescriptor.Version latestVersion = ModuleDescriptor.Version.parse(version);

            // Only a strictly newer release prints the notice; for example 1.2.1 against 1.2
            // compares greater, while an equal or older one prints nothing.
            if(latestVersion.compareTo(currentVersion) > 0)
                PluginMessenger.sendImportantConsoleMessage("There is a new update available for SpecificMobDisable. Version: v" + version);
        });

        PluginMessenger.sendConsoleMessage("I'm " + ChatColor.GREEN + "enabled" + ChatColor.WHITE + " on v" + version + ".");
    }

    /**
     * Acts only when SpawnReasons.json.gzip exists; otherwise the map is left unchanged. It
     * decompresses the gzip to a plain JSON file beside it, deletes the gzip, streams the JSON
     * into spawnReasons and then deletes the JSON.
     */
    private void loadSpawnReasons() {
        PluginMessenger.sendConsoleMessage("Loading spawn reasons...");
        // Built from the JVM working directory, the same base as getPluginDataFolder, plus
        // WorkDir.
        File file = new File(System.getProperty("user.dir") + "/plugins/SpecificMobDisable/WorkDir/SpawnReasons.json");
        File gzipFile = new File(file.getPath() + ".gzip");

        if (gzipFile.exists()) {
            try {
                //extracting the file
                try (FileInputStream fis = new FileInputStream(file + ".gzip");
                     GZIPInputStream gzip = new GZIPInputStream(fis);
                     FileOutputStream fos = new FileOutputStream(file)) {

                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at end of stream, which ends the copy loop.
                    while ((length = gzip.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);
                    }
                }
            } catch (IOException exception) {
                PluginMessenger.sendConsoleErrorMessage("An error occurred when trying to read the spawn reasons of the entities from " + file + ". Error: " + exception.getMessage() + " Stacktrace: " + Arrays.toString(exception.getStackTrace()));
            }

            //cleanup
            gzipFile.delete();

            try {
                //reading the spawn reasons
                try (JsonReader reader = new JsonReader(new FileReader(file))) {
                    // Expects the exact layout saveSpawnReasons writes: one named array of
                    // objects, each holding uuid then spawn-reason. Names are skipped, not
                    // checked, so the field order matters.
                    reader.beginObject();
                    reader.nextName();
                    reader.beginArray();

                    while (reader.hasNext()) {
                        reader.beginObject();
                        reader.nextName();
                        String uuid = reader.nextString();
                        reader.nextName();
                        String spawnReason = reader.nextString();
                        // A repeated UUID overwrites the earlier entry, so the last one wins.
                        SpecificMobDisable.spawnReasons.put(uuid, spawnReason);
                        reader.endObject();
                    }

                    reader.endArray();
                    reader.endObject();
                }

                //cleanup
                file.delete();

            } catch (IOException exception) {
                PluginMessenger.sendConsoleErrorMessage("An error occurred when trying to read the spawn reasons of the entities from " + file + ". Error: " + exception.getMessage() + ". Exact error: " + Arrays.toString(exception.getStackTrace()));
            }

        }
    }

    /**
     * Serializes the map as {"entity-spawn-reasons":[{"uuid":…,"spawn-reason":…}]}, writes it as
     * plain JSON, gzips it to SpawnReasons.json.gzip and deletes the plain file. loadSpawnReasons
     * reads back only the gzip.
     */
    private void saveSpawnReasons() {
        //creating the json data
        JsonObject root = new JsonObject();
        JsonArray array = new JsonArray();

        for (String uuid : spawnReasons.keySet()) {
            JsonObject spawnReasonEntity = new JsonObject();
            spawnReasonEntity.addProperty("uuid", uuid);
            spawnReasonEntity.addProperty("spawn-reason", spawnReasons.get(uuid));
            array.add(spawnReasonEntity);
        }
        root.add("entity-spawn-reasons", array);

        //saving the json and then compressing it
        File file = new File(System.getProperty("user.dir") + "/plugins/SpecificMobDisable/WorkDir/SpawnReasons.json");
        // mkdirs on the file path creates the parent folders and also an empty directory at the
        // file's own path. The delete just below removes that directory so the writer can create
        // the file.
        file.mkdirs();

        try {
            //json
            if (file.exists()) file.delete();
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(root.toString());
                writer.flush();
            }

            //compressing
            byte[] buffer = new byte[1024];
            try (FileOutputStream fileOutputStream = new FileOutputStream(file + ".gzip");
                 GZIPOutputStream gzipOutputStream = new GZIPOutputStream(fileOutputStream);
                 FileInputStream fileInput = new FileInputStream(file)) {

                int bytes_read;
                while ((bytes_read = fileInput.read(buffer)) > 0)
                    gzipOutputStream.write(buffer, 0, bytes_read);

                // Writes the remaining compressed data and the gzip trailer before the
                // try-with-resources closes the streams.
                gzipOutputStream.finish();
            }

            //cleanup
            file.delete();

        } catch (IOException exception) {
            PluginMessenger.sendConsoleErrorMessage("An error occurred when trying to save the spawn reasons of the entities to " + file + ". Error: " + exception.getMessage() + ". Exact error: " + Arrays.toString(exception.getStackTrace()));
        }
    }

    /**
     * Fetches the latest release string on an async scheduler thread. Only the first
     * whitespace-separated token goes to the consumer; an empty response skips the consumer, and
     * an IOException is only logged.
     */
    private void checkForAnUpdate(Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
            try (InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=94756").openStream();
                 Scanner scanner = new Scanner(inputStream)) {
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException exception) {
                PluginMessenger.sendConsoleErrorMessage("Unable to check for updates: " + exception.getMessage());
            }
        });
    }

    private void getVersionAndCommands() {

        version = getDescription().getVersion();

        // Every command key without clickbutton must be at least 18 characters long, or
        // substring(18) throws. The bare 18-character key gives an empty rest and is skipped; a
        // longer key drops one more separator character, so a key of 19+n characters adds its last
        // n.
        for (String s : getDescription().getCommands().keySet()) {
            if (!s.contains("clickbutton")) {
                // strips the 18 character "specificmobdisable" prefix
                String subCommand = s.substring(18);

                if (!subCommand.isEmpty()) {
                    subCommand = subCommand.substring(1);
                    commands.add(subCommand);
                }
            }
        }

        for (Map<String, Object> map : getDescription().getCommands().values()) {
            for (String commandProperty : map.keySet()) {
                if (Objects.equals(commandProperty, "aliases")) {
                    // Turns the aliases value's string form into bare names: spaces, every "smd"
                    // and the brackets are removed, then the rest is split on commas. For example
                    // "[smdreload, smd rl]" becomes "reload" and "rl". An alias that was only
                    // "smd" becomes empty and is skipped.
                    String[] aliases = map.get(commandProperty).toString().replaceAll(" ", "").replaceAll("smd", "").replaceAll("\\[", "").replaceAll("]", "").split(",");

                    for (String alias : aliases) {
                        if (!commands.contains(alias) && !alias.isEmpty())
                            commands.add(alias);
                    }
                }
            }
        }

    }

    @Override
    public void onDisable() {

        Utils.reloadPlayersChatModeQuestions();

        // Stops the repeating task that onEnable started.
        serverCleanTask.cancel();

        forceSummonManager.dispose();

        PluginMessenger.sendConsoleMessage("Saving spawn reasons...");
        // Saved before the clear below, so the entries reach the gzip file.
        saveSpawnReasons();

        spawnReasons.clear();

        PluginMessenger.sendConsoleMessage("I'm " + ChatColor.RED + "disabled" + ChatColor.WHITE + ".");
    }

    //Privates

    private void setupDefaultConfig() {
        // saveDefaultConfig copies the bundled config.yml only when no file exists yet.
        if (!defaultConfig.exists()) {
            saveDefaultConfig();
        }

        // Outdated means some top-level key in the bundled config is missing from the server's
        // file. reloadConfig then makes getConfig see what upgradeConfig wrote.
        if (isConfigOutdated()) {
            upgradeConfig();
            reloadConfig();
        }
    }

    /**
     * Compares only top-level keys, because getKeys(false) is not recursive; a missing nested key
     * does not count. requireNonNull throws if the jar has no /config.yml.
     */
    private boolean isConfigOutdated() {
        File file = new File(this.getDataFolder() + "/config.yml");
        YamlConfiguration latestConfigYML = YamlConfiguration.loadConfiguration(new InputStreamReader(Objects.requireNonNull(getClass().getResourceAsStream("/config.yml"))));
        YamlConfiguration currentConfigYML = YamlConfiguration.loadConfiguration(file);

        for (String section : latestConfigYML.getKeys(false)) {
            if (!currentConfigYML.contains(section))
                return true;
        }

        return false;
    }

    /**
     * Keeps a backup of the current file, then copies each missing top-level section with its
     * whole subtree from the bundled config. Existing sections keep their values.
     */
    private void upgradeConfig() {
        File backupFile = new File(this.getDataFolder() + "/backup.config.yml");
        File file = new File(this.getDataFolder() + "/config.yml");

        YamlConfiguration latestConfigYML = YamlConfiguration.loadConfiguration(new InputStreamReader(Objects.requireNonNull(getClass().getResourceAsStream("/config.yml"))));
        YamlConfiguration currentConfigYML = YamlConfiguration.loadConfiguration(file);

        try {
            // Files.copy fails when the target exists, so an older backup is deleted first; each
            // upgrade replaces the previous backup.
            if (backupFile.exists())
                Files.delete(backupFile.toPath());

            Files.copy(file.toPath(), backupFile.toPath());

            for (String section : latestConfigYML.getKeys(false)) {
                if (!currentConfigYML.contains(section))
                    currentConfigYML.set(section, latestConfigYML.get(section));
            }

            currentConfigYML.save(file);
        } catch (IOException ex) {
            PluginMessenger.sendConsoleErrorMessage("An error occurred when trying to upgrade the config file to a newer version." + "Error: " + ex.getMessage() + " Stacktrace: " + Arrays.toString(ex.getStackTrace()));
        }

        PluginMessenger.sendConsoleMessage("Some primary sections were missing in your config file, so I've added them. In case something went wrong with it, a backup of the config.yml can be found at: '" + ChatColor.YELLOW + backupFile.toPath() + ChatColor.WHITE + "'.");
    }

    private void registerListeners() {
        Bukkit.getServer().getPluginManager().registerEvents(new EntitiesSpawnEventListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new EntityDeathEventListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new AsyncChatEventListener(this), this);
    }

    public void reloadPlugin() {
        // Together with the check below, a new clean task starts only when the mode goes from off
        // to on.
        boolean forcedRemoveModeWasOff = !getConfig().getBoolean("ForcedRemoveMode");

        // The old ForcedRemoveMode value is captured above, before this replaces the in-memory
        // config.
        reloadConfig();

        if (getConfig().getBoolean("ForcedRemoveMode") && forcedRemoveModeWasOff)
            new ServerCleanTask().runTaskTimer(this, 0, 20);

        // Runs after the reload so a file edited while running is also upgraded when it lacks
        // sections.
        setupDefaultConfig();

        // Refreshes the cached flags and the disabled-mob list from the reloaded config.
        SpecificMobDisable.forcedRemoveModeEnabled = getConfig().getBoolean("ForcedRemoveMode");
        SpecificMobDisable.allMobsDisabledEnabled = getConfig().getBoolean("AllMobsDisabled");
        refreshDisabledMobs();
    }

    private void registerCommands() {

        // The lowercased raw name is "specificmobdisable", the 18-character prefix that
        // getVersionAndCommands strips from command keys.
        commandHandler.init(getPluginRawName().toLowerCase());

        commandHandler.registerCommand(new DisableMobCommand(this));
        commandHandler.registerTabCompleter(new DisableMobCommandTC());

        commandHandler.registerCommand(new EnableMobCommand(this));
        commandHandler.registerTabCompleter(new EnableMobCommandTC());

        commandHandler.registerCommand(new ReloadCommand(this));
        commandHandler.registerTabCompleter(new ReloadCommandTC());

        commandHandler.registerTabCompleter(new CommandsTC());

        commandHandler.registerCommand(new DisableAllMobsCommand(this));
        commandHandler.registerTabCompleter(new DisableAllMobsCommandTC());

        commandHandler.registerCommand(new EnableAllMobsCommand(this));
        commandHandler.registerTabCompleter(new DisableAllMobsCommandTC());
        commandHandler.registerTabCompleter(new EnableAllMobsCommandTC());

        commandHandler.registerCommand(new ForceSummonCommand());
        commandHandler.registerTabCompleter(new ForceSummonCommandTC());

        commandHandler.registerCommand(new DisabledMobsCommand());
        commandHandler.registerTabCompleter(new DisabledMobsCommandTC());

        commandHandler.registerCommand(new SpecificMobDisableCommand());

        commandHandler.registerCommand(new ClickButtonCommand());
    }

    //Getters & Setters

    public static String getPluginName() {
        return SpecificMobDisable.name;
    }

    public static String getPluginRawName() {
        return SpecificMobDisable.pluginRawName;
    }

    public static String getPluginVersion() {
        return version;
    }

    /**
     * Clears and refills the shared list from MobsDisabled. The branches assume '*' comes before
     * '^'; if '^' came first, the world substring would get a start index past its end index and
     * throw.
     */
    public void refreshDisabledMobs() {
        disabledMobs.clear();

        // entries have the form mob[*world][^spawnReason]
        for (String disabledMob : getConfig().getStringList("MobsDisabled")) {

            if (disabledMob.contains("*") && !disabledMob.contains("^")) {
                String mobName = disabledMob.substring(0, disabledMob.indexOf("*"));
                // Takes the text after the first '*' and drops the '*' itself; further '*'
                // characters stay in the world name. For example "ZOMBIE*world" gives mob ZOMBIE
                // in world "world" with no spawn reason.
                String world = disabledMob.substring(disabledMob.indexOf("*")).substring(1);

                disabledMobs.add(new DisabledMob(mobName, world, null));
            } else if (disabledMob.contains("*") && disabledMob.contains("^")) {
                String mobName = disabledMob.substring(0, disabledMob.indexOf("*"));
                // For example "ZOMBIE*world_nether^SPAWNER" gives mob ZOMBIE, world world_nether
                // and spawn reason SPAWNER.
                String world = disabledMob.substring(disabledMob.indexOf("*") + 1, disabledMob.indexOf("^"));
                String spawnReason = disabledMob.substring(disabledMob.indexOf("^") + 1);

                disabledMobs.add(new DisabledMob(mobName, world, spawnReason));
            } else if (disabledMob.contains("^") && !disabledMob.contains("*")) {
                // For example "CREEPER^NATURAL" gives mob CREEPER with a null world, meaning no
                // world was given.
                String mobName = disabledMob.substring(0, disabledMob.indexOf("^"));
                String spawnReason = disabledMob.substring(disabledMob.indexOf("^") + 1);

                disabledMobs.add(new DisabledMob(mobName, null, spawnReason));
            } else disabledMobs.add(new DisabledMob(disabledMob, null, null));
        }
    }

    /**
     * Returns the live list, not a copy; refreshDisabledMobs clears and refills it in place.
     */
    public static List<DisabledMob> getDisabledMobs() {
        return disabledMobs;
    }

    public static boolean getForcedRemoveModeEnabled() {
        return forcedRemoveModeEnabled;
    }

    public static boolean getAllMobDisabledEnabled() {
        return allMobsDisabledEnabled;
    }

    @Nonnull
    public static String getPluginDataFolder() {
        // Built from the JVM working directory rather than from getDataFolder.
        return System.getProperty("user.dir") + "/plugins/SpecificMobDisable";
    }

    public static ForceSummonManager getForceSummonManager() {
        return forceSummonManager;
    }

    public static boolean getSpawnCheckingEnabled() {
        return spawnCheckingEnabled;
    }

    public static void disableSpawnChecking() {
        spawnCheckingEnabled = false;
    }

    public static void enableSpawnChecking() {
        spawnCheckingEnabled = true;
    }

    public static List<String> getCommands() {
        return commands;
    }

    /**
     * Returns the live mutable map that loadSpawnReasons fills and saveSpawnReasons writes out.
     */
    public static HashMap<String, String> getSpawnReasons() {
        return spawnReasons;
    }

    public static Multimap<String, String> getPlayersChatModeQuestions() {
        return playersChatModeQuestions;
    }

    public static List<IndexedMobInterface> getIndexedMobInterfaces() {
        return indexedMobInterfaces;
    }
}
