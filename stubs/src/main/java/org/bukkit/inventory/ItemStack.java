// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;

    public ItemStack(Material type) {
        this.type = type;
    }
}
