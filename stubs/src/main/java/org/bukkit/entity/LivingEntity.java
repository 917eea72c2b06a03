// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.World;

public class LivingEntity extends Entity {
    public LivingEntity(EntityType type, UUID uniqueId, World world) {
        super(type, uniqueId, world);
    }
}
