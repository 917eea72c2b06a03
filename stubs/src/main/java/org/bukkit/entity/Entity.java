// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit.entity;

import java.util.UUID;
import java.util.regex.Pattern;

import org.bukkit.World;

public class Entity {
    private final EntityType type;
    private final UUID uniqueId;
    private final World world;

    public Entity(EntityType type, UUID uniqueId, World world) {
        this.type = type;
        this.uniqueId = uniqueId;
        this.world = world;
    }

    /** Makes the entity of the class that fits its type. */
    public static Entity create(EntityType type, UUID uniqueId, World world) {
        if (type == EntityType.VILLAGER) return new Villager(uniqueId, world);
        return type.isAlive() ? new LivingEntity(type, uniqueId, world) : new Entity(type, uniqueId, world);
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public World getWorld() {
        return world;
    }

    /** The type's name in title case with spaces, e.g. IRON_GOLEM gives "Iron Golem". */
    public String getName() {
        return Pattern.compile("\\b\\w").matcher(type.name().toLowerCase().replace('_', ' ')).replaceAll(letter -> letter.group().toUpperCase());
    }

    public void remove() {
        world.removeEntity(this);
    }
}
