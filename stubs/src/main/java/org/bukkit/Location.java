// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit;

/**
 * Only a world, no coordinates, unlike Bukkit.
 */
public class Location {
    private final World world;

    public Location(World world) {
        this.world = world;
    }
}
