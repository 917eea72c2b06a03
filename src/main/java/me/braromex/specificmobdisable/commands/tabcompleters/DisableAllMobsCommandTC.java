/*
 * Claims completion for disableallmobs (or dam) only when exactly three arguments exist, and even
 * then offers no suggestions. Any other count returns false.
 */
package me.braromex.specificmobdisable.commands.tabcompleters;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import me.braromex.specificmobdisable.commands.TabCompleter;
import me.braromex.specificmobdisable.commands.TabResult;

import org.bukkit.command.CommandSender;

public class DisableAllMobsCommandTC extends TabCompleter {
	@Override
	@Nonnull
	public TabResult onTabComplete(@Nonnull CommandSender sender, String[] args) {
		List<String> result = new ArrayList<>();

		// The args.length <= 1 test runs before args[1] is read.
		if (!((args[0].equalsIgnoreCase("specificmobdisable")) || (args[0].equalsIgnoreCase("smd")))
				|| (args.length <= 1) || ((!args[1].equalsIgnoreCase("disableallmobs")) && (!args[1].equalsIgnoreCase("dam")))
				|| (args.length != 3))
			return new TabResult(false, result);

		return new TabResult(true, result);
	}
}
