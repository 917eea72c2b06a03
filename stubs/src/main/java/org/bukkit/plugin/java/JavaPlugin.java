// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plugin's main class. Its description, commands and data folder (plugins/&lt;name&gt; in the server folder) are
 * set before the subclass's field initialisers run.
 */
public abstract class JavaPlugin implements Plugin {
    private final PluginClassLoader loader = (PluginClassLoader) getClass().getClassLoader();
    private final File dataFolder = new File("plugins", loader.getDescription().getName());
    private final File configFile = new File(dataFolder, "config.yml");
    private final List<PluginCommand> commands = new ArrayList<>();
    private YamlConfiguration config;
    private boolean enabled;

    protected JavaPlugin() {
        loader.getDescription().getCommands().forEach((name, properties) -> commands.add(new PluginCommand(name, properties)));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** Calls onEnable or onDisable when the state changes. */
    public final void setEnabled(boolean enabled) {
        // Only onEnable or onDisable runs; Bukkit also cancels a disabled plugin's tasks and drops
        // its listeners.
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return loader.getDescription();
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger(loader.getDescription().getName());
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** The command called by this name or alias, or null. */
    public PluginCommand getCommand(String label) {
        return commands.stream().filter(command -> command.isCalled(label)).findFirst().orElse(null);
    }

    public YamlConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        // Unlike Bukkit, the jar's config.yml is not set as the defaults here.
        config = YamlConfiguration.loadConfiguration(configFile);
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException exception) {
            getLogger().log(Level.SEVERE, "Could not save config to " + configFile, exception);
        }
    }

    /** Copies the jar's config.yml when the file is absent. */
    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        try (InputStream stream = loader.findResource("config.yml").openStream()) {
            dataFolder.mkdirs();
            Files.copy(stream, configFile.toPath());
        } catch (IOException exception) {
            getLogger().log(Level.SEVERE, "Could not save config to " + configFile, exception);
        }
    }
}
