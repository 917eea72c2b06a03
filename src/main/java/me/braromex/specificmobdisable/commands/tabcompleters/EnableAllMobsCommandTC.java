/*
 * Handles enableallmobs (or eam) from the third argument on. The sender gets a single "Permission
 * Denied!" entry when they lack both smd.enablemob and smd.admin, and an empty list otherwise.
 * Fewer than three arguments return false.
 */
package me.braromex.specificmobdisable.commands.tabcompleters;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import me.braromex.specificmobdisable.commands.TabCompleter;
import me.braromex.specificmobdisable.commands.TabResult;

import org.bukkit.command.CommandSender;

public class EnableAllMobsCommandTC extends TabCompleter {
	@Override
	@Nonnull
	public TabResult onTabComplete(@Nonnull CommandSender sender, String[] args) {
		List<String> result = new ArrayList<>();

		if (!((args[0].equalsIgnoreCase("specificmobdisable")) || (args[0].equalsIgnoreCase("smd")))
				|| (args.length <= 1) || ((!args[1].equalsIgnoreCase("enableallmobs")) && (!args[1].equalsIgnoreCase("eam"))))
			return new TabResult(false, result);

		if (args.length == 3) {
			if ((!sender.hasPermission("smd.enablemob")) && (!sender.hasPermission("smd.admin"))) {
				result.add("Permission Denied!");
			}

			return new TabResult(true, result);
		} else if (args.length > 3) {
			if ((!sender.hasPermission("smd.enablemob")) && (!sender.hasPermission("smd.admin"))) {
				result.add("Permission Denied!");
			}

			return new TabResult(true, result);
		}

		return new TabResult(false, result);
	}
}
