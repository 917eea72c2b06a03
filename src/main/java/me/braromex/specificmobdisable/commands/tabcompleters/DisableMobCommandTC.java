/*
 * Suggests arguments for disablemob (or dm) by position. The third argument gets EntityType names,
 * except PLAYER and DROPPED_ITEM, followed by Material names. The fourth gets loaded world names,
 * plus spawn reasons when the third argument names a living entity type. The fifth gets only those
 * spawn reasons. Each list is pruned of duplicates, keeping first-seen order. More than five
 * arguments returns true with no suggestions, and two arguments return false.
 */
package me.braromex.specificmobdisable.commands.tabcompleters;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import me.braromex.specificmobdisable.commands.TabCompleter;
import me.braromex.specificmobdisable.commands.TabResult;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class DisableMobCommandTC extends TabCompleter {
	@Override
	@Nonnull
	public TabResult onTabComplete(@Nonnull CommandSender sender, String[] args) {
		List<String> result = new ArrayList<>();

		if (!((args[0].equalsIgnoreCase("specificmobdisable")) || (args[0].equalsIgnoreCase("smd")))
				|| (args.length <= 1) || ((!args[1].equalsIgnoreCase("disablemob")) && (!args[1].equalsIgnoreCase("dm"))))
			return new TabResult(false, result);

		if (args.length == 3) {
			// Add all entity types to the result
			for (EntityType entityType : EntityType.values()) {
				if ((entityType != EntityType.PLAYER) && (entityType != EntityType.DROPPED_ITEM)) {
					if (!args[2].isEmpty()) {
						if (entityType.toString().toLowerCase().startsWith(args[2].toLowerCase())) {
							result.add(entityType.toString());
						}
					} else {
						result.add(entityType.toString());
					}
				}
			}

			// Add all material types to the result
			for (Material material : Material.values()) {
				if (!args[2].isEmpty()) {
					if (material.toString().toLowerCase().startsWith(args[2].toLowerCase())) {
						result.add(material.toString());
					}
				} else {
					result.add(material.toString());
				}
			}

			// Prune the result of duplicates
			List<String> optimizedResult = new ArrayList<>();
			// Each string is kept only at its first occurrence, so the list order is preserved.
			for (String string : result) {
				if (!optimizedResult.contains(string)) {
					optimizedResult.add(string);
				}
			}

			return new TabResult(true, optimizedResult);
		} else if (args.length == 4) {
			// Get all arguments that would be worlds
			for (World world : Bukkit.getWorlds()) {
				if (!args[3].isEmpty()) {
					// World names are matched case-sensitively, unlike mob names: typing "wor"
					// does not match a world named "World".
					if (world.getName().startsWith(args[3])) {
						result.add(world.getName());
					}
				} else {
					result.add(world.getName());
				}
			}

			// Get all arguments that will probably be a spawn reason
			try {
				// For a name that is not an entity type, such as a Material-only name, valueOf
				// throws IllegalArgumentException; the catch below then leaves only the world
				// names.
				EntityType entityType = EntityType.valueOf(args[2].toUpperCase());

				// Spawn reasons are offered only for living entity types.
				if (entityType.isAlive()) {
					for (CreatureSpawnEvent.SpawnReason spawnReason : CreatureSpawnEvent.SpawnReason.values()) {
						if (!args[3].isEmpty()) {
							if (spawnReason.toString().toUpperCase().startsWith(args[3].toUpperCase())) {
								result.add(spawnReason.toString());
							}
						} else {
							result.add(spawnReason.toString());
						}
					}
				}
			} catch (IllegalArgumentException ignored) {
			}

			// Prune the result of duplicates
			List<String> optimizedResult = new ArrayList<>();
			for (String string : result) {
				if (!optimizedResult.contains(string)) {
					optimizedResult.add(string);
				}
			}

			return new TabResult(true, optimizedResult);
		} else if (args.length == 5) {
			// Get all arguments that will probably be a spawn reason
			try {
				// Same spawn-reason lookup as for the fourth argument, but no world names are
				// added.
				EntityType entityType = EntityType.valueOf(args[2].toUpperCase());

				if (entityType.isAlive()) {
					for (CreatureSpawnEvent.SpawnReason spawnReason : CreatureSpawnEvent.SpawnReason.values()) {
						if (!args[4].isEmpty()) {
							if (spawnReason.toString().toUpperCase().startsWith(args[4].toUpperCase())) {
								result.add(spawnReason.toString());
							}
						} else {
							result.add(spawnReason.toString());
						}
					}
				}
			} catch (IllegalArgumentException ignored) {
			}

			// Prune the result of duplicates
			List<String> optimizedResult = new ArrayList<>();
			for (String string : result) {
				if (!optimizedResult.contains(string)) {
					optimizedResult.add(string);
				}
			}

			return new TabResult(true, optimizedResult);
		} else if (args.length > 5) {
			// Past the fifth argument, the command is claimed but nothing is suggested.
			return new TabResult(true, result);
		}

		return new TabResult(false, result);
	}
}
