package me.braromex.specificmobdisable.listeners;

import me.braromex.specificmobdisable.SpecificMobDisable;
import me.braromex.specificmobdisable.Utils;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntitySpawnEvent;

/**
 * Listens to events related to entities being spawned (like creatures or arrows)
 */
public class EntitiesSpawnEventListener implements Listener {

    /**
     * Called when a creature is spawned
     * @param event CreatureSpawnEvent variable
     */
    @EventHandler
    public void onCreatureSpawnEvent(CreatureSpawnEvent event) {

        // Players are never blocked here and their spawn reasons are never recorded.
        if (!(event.getEntity() instanceof Player)) {
            // Force-summoned mobs skip all disable checks.
            if (SpecificMobDisable.getSpawnCheckingEnabled() && !SpecificMobDisable.getForceSummonManager().
                    mobIsForceSummoned(event.getEntity().getUniqueId().toString())) {
                // All-mobs mode cancels every non-player creature without looking up any rules.
                if (SpecificMobDisable.getAllMobDisabledEnabled()) {
                    event.setCancelled(true);
                } else {
                    String mob = event.getEntity().getName();
                    String world = event.getEntity().getWorld().getName();
                    String spawnReason = event.getSpawnReason().toString();
                    // The spawn is blocked if any of these matches: a world rule, a world plus
                    // spawn-reason rule, a global spawn-reason rule, or a global rule.
                    if (Utils.mobIsDisabled(mob, world) || Utils.mobIsDisabled(mob, world, spawnReason) ||
                            Utils.mobIsDisabledWithSpawnReason(mob, spawnReason) ||
                            Utils.mobIsDisabled(mob)) {
                        event.setCancelled(true);
                    }
                }
            }
            // The reason is stored only for spawns that went ahead. ServerCleanTask reads it
            // later, and the death listener or the sweep that removes the entity drops it.
            if (!event.isCancelled()) {
                SpecificMobDisable.getSpawnReasons().put(event.getEntity().
                        getUniqueId().toString(), event.getSpawnReason().toString());
            }
        }
    }

    /**
     * Called when an entity (such as an arrow) is spawned
     * @param event EntitySpawnEvent variable
     */
    @EventHandler
    public void onEntitySpawnEvent(EntitySpawnEvent event) {

        // Living entities are left to the creature handler, so only non-living ones such as arrows
        // are checked here. Spawn-reason rules do not apply to them.
        if (!(event.getEntity() instanceof Player) && !(event.getEntity() instanceof LivingEntity)) {
            if (SpecificMobDisable.getSpawnCheckingEnabled() && !SpecificMobDisable.getForceSummonManager().
                    mobIsForceSummoned(event.getEntity().getUniqueId().toString())) {
                String mob = event.getEntity().getName();
                String world = event.getEntity().getWorld().getName();
                if (Utils.mobIsDisabled(mob, world) || Utils.mobIsDisabled(mob)) {
                    event.setCancelled(true);
                }
            }
        }
    }
}
