// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.plugin.PluginDescriptionFile;

/**
 * One plugin's own class loader. The plugin's classes come from its own jar first, so each load of a plugin starts
 * with fresh static state, as in a new server process.
 */
public class PluginClassLoader extends URLClassLoader {
    private final PluginDescriptionFile description;

    public PluginClassLoader(File file, ClassLoader parent) throws IOException {
        super(new URL[]{file.toURI().toURL()}, parent);
        try (InputStream stream = findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(stream);
        }
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null && findResource(name.replace('.', '/') + ".class") != null) loaded = findClass(name);
            return loaded != null ? loaded : super.loadClass(name, resolve);
        }
    }
}
