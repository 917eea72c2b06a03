/*
 * Suggests arguments for enablemob (or em) from what Utils reports as disabled. The third argument
 * gets the disabled mob names, the fourth merges the worlds and spawn reasons that mob is disabled
 * with, and the fifth gets the spawn reasons for that mob and world. Suggestions are not narrowed
 * by the typed text.
 */
package me.braromex.specificmobdisable.commands.tabcompleters;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import me.braromex.specificmobdisable.Utils;
import me.braromex.specificmobdisable.commands.TabCompleter;
import me.braromex.specificmobdisable.commands.TabResult;

import org.bukkit.command.CommandSender;

public class EnableMobCommandTC extends TabCompleter {
	@Override
	@Nonnull
	public TabResult onTabComplete(@Nonnull CommandSender sender, String[] args) {
		List<String> result = new ArrayList<>();

		if (!((args[0].equalsIgnoreCase("specificmobdisable")) || (args[0].equalsIgnoreCase("smd")))
				|| (args.length <= 1) || ((!args[1].equalsIgnoreCase("enablemob")) && (!args[1].equalsIgnoreCase("em"))))
			return new TabResult(false, result);

		// The permission test comes before the argument count, so a sender without permission gets
		// "Permission Denied!" even with only two arguments.
		if ((!sender.hasPermission("smd.enablemob")) && (!sender.hasPermission("smd.admin"))) {
			result.add("Permission Denied!");

			return new TabResult(true, result);
		}

		if (args.length == 3) {
			result = Utils.getDisabledMobsStringList();

			return new TabResult(true, result);
		} else if (args.length == 4) {
			result = Utils.getDisabledMobWorlds(args[2]);
			// A mob disabled both in a world and with a same-named spawn reason would list that
			// name twice, which is why the merged list is pruned.
			result.addAll(Utils.getDisabledMobSpawnReasons(args[2]));

			// Prune the result of any duplicates
			List<String> fineTunedResult = new ArrayList<>();
			for (String string : result) {
				if (!fineTunedResult.contains(string)) {
					fineTunedResult.add(string);
				}
			}

			return new TabResult(true, fineTunedResult);
		} else if (args.length == 5) {
			// Uses the two-argument lookup, with args[3] taken as the world.
			result.addAll(Utils.getDisabledMobSpawnReasons(args[2], args[3]));

			return new TabResult(true, result);
		} else if (args.length > 5) {
			return new TabResult(true, result);
		}

		return new TabResult(false, result);
	}
}
