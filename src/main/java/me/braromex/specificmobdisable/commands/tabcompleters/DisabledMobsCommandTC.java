/*
 * Claims completion for disabledmobs (or dms) once at least three arguments exist, always with an
 * empty list; two or fewer arguments return false.
 */
package me.braromex.specificmobdisable.commands.tabcompleters;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import me.braromex.specificmobdisable.commands.TabCompleter;
import me.braromex.specificmobdisable.commands.TabResult;

import org.bukkit.command.CommandSender;

public class DisabledMobsCommandTC extends TabCompleter {
	@Override
	@Nonnull
	public TabResult onTabComplete(@Nonnull CommandSender sender, String[] args) {
		List<String> result = new ArrayList<>();

		if (!((args[0].equalsIgnoreCase("specificmobdisable")) || (args[0].equalsIgnoreCase("smd")))
				|| (args.length <= 1) || ((!args[1].equalsIgnoreCase("disabledmobs")) && (!args[1].equalsIgnoreCase("dms")))
				|| (args.length <= 2))
			return new TabResult(false, result);

		return new TabResult(true, result);
	}
}
