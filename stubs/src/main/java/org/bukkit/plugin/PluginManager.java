// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

/** Loads, enables and disables plugins, and passes events to their listeners. */
public class PluginManager {
    private final List<JavaPlugin> plugins = new CopyOnWriteArrayList<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    private record Handler(Listener listener, Method method) {
    }

    /** Loads a plugin jar (or folder) through its own class loader and creates its main class from its plugin.yml. */
    public JavaPlugin loadPlugin(File file) throws Exception {
        PluginClassLoader loader = new PluginClassLoader(file, getClass().getClassLoader());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(loader.getDescription().getMain()).getDeclaredConstructor().newInstance();
        plugins.add(plugin);
        return plugin;
    }

    public void enablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.getLogger().info("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.setEnabled(true);
            } catch (RuntimeException exception) {
                plugin.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getName(), exception);
            }
        }
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.setEnabled(false);
        }
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.stream().filter(plugin -> plugin.getDescription().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** The plugin command called by this name or alias, or null. */
    public PluginCommand getCommand(String label) {
        return plugins.stream().map(plugin -> plugin.getCommand(label)).filter(command -> command != null).findFirst().orElse(null);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are seen; Bukkit also registers the listener class's own non-public
        // handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) handlers.add(new Handler(listener, method));
        }
    }

    /** Calls every handler whose parameter type accepts the event; a handler that throws is logged. */
    public void callEvent(Event event) {
        // Handlers run in registration order with no priority, even for a disabled plugin, unlike
        // Bukkit.
        for (Handler handler : handlers) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (ReflectiveOperationException exception) {
                Logger.getLogger("Server").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName(), exception);
            }
        }
    }
}
