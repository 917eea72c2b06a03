/*
 * Clears per-entity bookkeeping when an entity dies: its recorded spawn reason and any
 * force-summoned entry equal to its UUID string, so neither shared collection keeps ids of dead
 * entities.
 */
package me.braromex.specificmobdisable.listeners;

import me.braromex.specificmobdisable.SpecificMobDisable;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityDeathEventListener implements Listener {

    /**
     * Called whenever an entity dies in the game
     * @param event EntityDeathEvent variable
     */
    @EventHandler
    public void onEntityDeathEvent(EntityDeathEvent event) {
        SpecificMobDisable.getSpawnReasons().remove(event.getEntity().getUniqueId().toString());
        SpecificMobDisable.getForceSummonManager().getForceSummonedMobs().removeIf(uuid ->
                uuid.equals(event.getEntity().getUniqueId().toString()));
    }
}
