// Stand-in for the Minecraft server and its plugin API (Bukkit): not the real server, only what this plugin and bStats call.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.inventory.ItemStack;

/** A world: its entities, kept in the file &lt;name&gt;/entities.txt while the server is stopped. */
public class World {
    private final String name;
    private final File file;
    private final List<Entity> entities = new CopyOnWriteArrayList<>();

    /** Loads the entities saved at the last shutdown, with no spawn events. */
    public World(String name) {
        this.name = name;
        file = new File(name, "entities.txt");
        try {
            if (!file.exists()) return;
            for (String line : Files.readAllLines(file.toPath())) {
                String[] typeAndId = line.split(" ");
                entities.add(Entity.create(EntityType.valueOf(typeAndId[0]), UUID.fromString(typeAndId[1]), this));
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /** Writes each entity's type and UUID, players left out. */
    public void save() throws IOException {
        List<String> lines = new ArrayList<>();
        entities.stream().filter(entity -> !(entity instanceof Player)).forEach(entity -> lines.add(entity.getType() + " " + entity.getUniqueId()));
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), lines);
    }

    public String getName() {
        return name;
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public List<LivingEntity> getLivingEntities() {
        List<LivingEntity> living = new ArrayList<>();
        entities.stream().filter(entity -> entity instanceof LivingEntity).forEach(entity -> living.add((LivingEntity) entity));
        return living;
    }

    /**
     * Ignores the location, unlike Bukkit, which spawns there.
     */
    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(type, SpawnReason.CUSTOM);
    }

    /**
     * Ignores the item and the location, unlike Bukkit, which drops that item there.
     */
    public Entity dropItemNaturally(Location location, ItemStack item) {
        return spawn(EntityType.DROPPED_ITEM, SpawnReason.CUSTOM);
    }

    /**
     * Fires CreatureSpawnEvent for a living type and EntitySpawnEvent otherwise. The entity joins the world only when
     * the event is not cancelled, and is returned either way.
     */
    public Entity spawn(EntityType type, SpawnReason reason) {
        Entity entity = Entity.create(type, UUID.randomUUID(), this);
        EntitySpawnEvent event = entity instanceof LivingEntity living ? new CreatureSpawnEvent(living, reason) : new EntitySpawnEvent(entity);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled()) entities.add(entity);
        return entity;
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }
}
