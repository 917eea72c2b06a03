/*
 * Decides whether each non-player creature spawn goes ahead: when spawn checking is on and the
 * entity was not force-summoned, the spawn is cancelled if all mobs are disabled or any disable
 * rule matches. Every spawn left uncancelled has its spawn reason stored under the entity's UUID
 * string.
 */
package me.braromex.specificmobdisable.listeners;

import me.braromex.specificmobdisable.SpecificMobDisable;
import me.braromex.specificmobdisable.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CreatureSpawnEventListener implements Listener {
	@EventHandler
	public void onEvent(CreatureSpawnEvent e) {
		if(!(e.getEntity() instanceof Player)) {
			if(SpecificMobDisable.getSpawnCheckingEnabled()) {
				if (!SpecificMobDisable.getForceSummonManager().mobIsForceSummoned(e.getEntity().getUniqueId().toString())) {
					if (SpecificMobDisable.getAllMobDisabledEnabled()) {
						e.setCancelled(true);
					} else {
						String mob = e.getEntity().getName();
						String world = e.getEntity().getWorld().getName();
						String spawnReason = e.getSpawnReason().toString();
						// Any single match cancels: mob in world, mob in world with this reason,
						// mob with this reason, or mob anywhere.
						if (Utils.mobIsDisabled(mob, world)||Utils.mobIsDisabled(mob, world, spawnReason)||Utils.mobIsDisabledWithSpawnReason(mob,spawnReason)||Utils.mobIsDisabled(mob)) {
							e.setCancelled(true);
						}
					}
				}
			}
			// Runs even with spawn checking off, and reads the event's final cancelled state, so a
			// cancel set earlier by another listener also skips recording.
			if(!e.isCancelled()) {
				SpecificMobDisable.getSpawnReasons().put(e.getEntity().getUniqueId().toString(), e.getSpawnReason().toString());
			}
		}
	}
}
