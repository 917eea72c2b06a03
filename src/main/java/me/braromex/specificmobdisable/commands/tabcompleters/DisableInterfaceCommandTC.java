/*
 * Completes the third argument of disableinterface (or di) with the names of
 * SpecificMobDisable.getIndexedMobInterfaces(). Names are prefix-matched ignoring case, all of
 * them are offered when the argument is empty, and any argument count other than three returns
 * false.
 */
package me.braromex.specificmobdisable.commands.tabcompleters;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import me.braromex.specificmobdisable.IndexedMobInterface;
import me.braromex.specificmobdisable.SpecificMobDisable;
import me.braromex.specificmobdisable.commands.TabCompleter;
import me.braromex.specificmobdisable.commands.TabResult;

import org.bukkit.command.CommandSender;

public class DisableInterfaceCommandTC extends TabCompleter {
	@Override
	@Nonnull
	public TabResult onTabComplete(@Nonnull CommandSender sender, String[] args) {
		List<String> result = new ArrayList<>();

		if (!((args[0].equalsIgnoreCase("specificmobdisable")) || (args[0].equalsIgnoreCase("smd")))
				|| (args.length <= 1) || ((!args[1].equalsIgnoreCase("disableinterface")) && (!args[1].equalsIgnoreCase("di")))
				|| (args.length != 3))
			return new TabResult(false, result);

		for (IndexedMobInterface indexInterface : SpecificMobDisable.getIndexedMobInterfaces()) {
			if (!args[2].isEmpty()) {
				// A typed "ab" keeps names starting with "AB", "Ab" or "ab", each returned in its
				// own casing.
				if (indexInterface.getName().toLowerCase().startsWith(args[2].toLowerCase())) {
					result.add(indexInterface.getName());
				}
			} else {
				result.add(indexInterface.getName());
			}
		}

		return new TabResult(true, result);
	}
}
