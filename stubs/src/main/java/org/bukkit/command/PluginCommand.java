// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit.command;

import java.util.List;
import java.util.Map;

/** A command from a plugin.yml, with its aliases and usage. */
public class PluginCommand extends Command {
    private final List<?> aliases;
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, Map<String, Object> properties) {
        super(name);
        Object aliases = properties.getOrDefault("aliases", List.of());
        this.aliases = aliases instanceof List ? (List<?>) aliases : List.of(aliases);
        usage = String.valueOf(properties.getOrDefault("usage", ""));
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean isCalled(String label) {
        return getName().equalsIgnoreCase(label) || aliases.stream().anyMatch(alias -> label.equalsIgnoreCase(String.valueOf(alias)));
    }

    /** Runs the executor; when it returns false, the sender gets the usage. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, neither the plugin's enabled state nor the command's permission is
        // checked first.
        boolean success = executor != null && executor.onCommand(sender, this, label, args);
        if (!success && !usage.isEmpty()) {
            sender.sendMessage(usage.replace("<command>", label));
        }
        return success;
    }

    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        List<String> result = executor instanceof TabCompleter ? ((TabCompleter) executor).onTabComplete(sender, this, label, args) : null;
        return result == null ? List.of() : result;
    }
}
