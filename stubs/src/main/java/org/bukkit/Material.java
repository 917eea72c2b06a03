// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit;

public enum Material {
    /**
     * Few of Bukkit's materials.
     */
    AIR, ARROW, BONE, DIAMOND, DIRT, EGG, GRASS_BLOCK, STONE
}
