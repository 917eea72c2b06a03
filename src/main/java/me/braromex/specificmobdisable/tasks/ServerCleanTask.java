/*
 * Sweeps every loaded world and removes entities that the plugin's disable rules forbid, skipping
 * players and anything the force-summon manager lists. With the all-mobs switch on, it removes
 * every other entity. Otherwise it tests each living entity by name and world, then by the spawn
 * reason stored by EntitiesSpawnEventListener, and tests each non-living entity by name and world
 * only. Removed living entities also lose their stored spawn reason, so the shared map doesn't
 * keep ids of removed entities.
 */
package me.braromex.specificmobdisable.tasks;

import me.braromex.specificmobdisable.SpecificMobDisable;
import me.braromex.specificmobdisable.Utils;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.scheduler.BukkitRunnable;

public class ServerCleanTask extends BukkitRunnable {

    @Override
    public void run() {
        // cancel() only stops future runs; this pass still continues below, so one last sweep
        // happens after forced remove mode is turned off.
        if (!SpecificMobDisable.getForcedRemoveModeEnabled()) {
            this.cancel(); // stop the task once forced remove mode is off
        }

        // With spawn checking off, the pass removes nothing.
        if (SpecificMobDisable.getSpawnCheckingEnabled()) {

            if (SpecificMobDisable.getAllMobDisabledEnabled()) {
                for (World world : Bukkit.getServer().getWorlds()) {
                    // All-mobs mode removes every living non-player entity that wasn't force
                    // summoned, whatever its name or world.
                    for (LivingEntity livingEntity : world.getLivingEntities()) {
                        if (!SpecificMobDisable.getForceSummonManager().
                                mobIsForceSummoned(livingEntity.getUniqueId().toString()) &&
                                !(livingEntity instanceof Player)) {
                            livingEntity.remove();
                            SpecificMobDisable.getSpawnReasons().remove(livingEntity.getUniqueId().toString());
                        }
                    }
                    // getEntities also returns living entities, so the instanceof filter limits
                    // this loop to the non-living ones (e.g. arrows) that the first loop didn't
                    // cover.
                    for (Entity entity : world.getEntities()) {
                        if (!(entity instanceof LivingEntity)) {
                            if (!SpecificMobDisable.getForceSummonManager().
                                    mobIsForceSummoned(entity.getUniqueId().toString())) {
                                entity.remove();
                            }
                        }
                    }
                }
            } else {

                for (World world : Bukkit.getServer().getWorlds()) {
                    for (LivingEntity livingEntity : world.getLivingEntities()) {
                        if (!SpecificMobDisable.getForceSummonManager().
                                mobIsForceSummoned(livingEntity.getUniqueId().toString())) {
                            if (!(livingEntity instanceof Player)) {
                                // Checks the entity's own name against a world-specific rule
                                // first, then against the global rule.
                                if (Utils.mobIsDisabled(livingEntity.getName(), livingEntity.getWorld().getName()) ||
                                        Utils.mobIsDisabled(livingEntity.getName())) {
                                    livingEntity.remove();
                                    SpecificMobDisable.getSpawnReasons().remove(livingEntity.getUniqueId().toString());
                                } else if (livingEntity instanceof Villager) {
                                    if (Utils.mobIsDisabled("Villager", livingEntity.getWorld().getName()) ||
                                            Utils.mobIsDisabled("Villager")) {
                                        livingEntity.remove();
                                        SpecificMobDisable.getSpawnReasons().remove(livingEntity.getUniqueId().toString());
                                    } else {
                                        // Spawn-reason rules apply only when a reason was
                                        // recorded; entities with no stored reason are left alone.
                                        if (SpecificMobDisable.getSpawnReasons().
                                                containsKey(livingEntity.getUniqueId().toString())) {
                                            if (Utils.mobIsDisabled("Villager", livingEntity.getWorld().getName(),
                                                    SpecificMobDisable.getSpawnReasons().get(livingEntity.getUniqueId().
                                                            toString())) ||
                                                    Utils.mobIsDisabledWithSpawnReason("Villager", SpecificMobDisable.getSpawnReasons().
                                                            get(livingEntity.getUniqueId().toString()))) {
                                                livingEntity.remove();
                                                SpecificMobDisable.getSpawnReasons().remove(livingEntity.getUniqueId().toString());
                                            }
                                        }
                                    }
                                } else {
                                    // Same spawn-reason test for non-villagers, using the entity's
                                    // own name.
                                    if (SpecificMobDisable.getSpawnReasons().
                                            containsKey(livingEntity.getUniqueId().toString())) {
                                        if (Utils.mobIsDisabled(livingEntity.getName(), livingEntity.getWorld().getName(),
                                                SpecificMobDisable.getSpawnReasons().get(livingEntity.getUniqueId().
                                                        toString())) ||
                                                Utils.mobIsDisabledWithSpawnReason(livingEntity.getName(),
                                                        SpecificMobDisable.getSpawnReasons().get(livingEntity.getUniqueId().
                                                        toString()))) {
                                            livingEntity.remove();
                                            SpecificMobDisable.getSpawnReasons().remove(livingEntity.getUniqueId().toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Non-living entities have no stored spawn reason here, so only the world and
                    // global name rules apply.
                    for (Entity entity : world.getEntities()) {
                        if (!(entity instanceof LivingEntity)) {
                            if (!SpecificMobDisable.getForceSummonManager().
                                    mobIsForceSummoned(entity.getUniqueId().toString())) {
                                if (Utils.mobIsDisabled(entity.getName(), entity.getWorld().getName()) ||
                                        Utils.mobIsDisabled(entity.getName())) {
                                    entity.remove();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
