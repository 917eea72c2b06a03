/*
 * For forcesummon (or fs), suggests living EntityType names for the third argument to senders with
 * smd.forcesummon or smd.admin, and a single "Permission Denied!" to everyone else. The short
 * alias is matched case-sensitively here, so "FS" is not recognised. A permitted sender with only
 * two arguments gets false.
 */
package me.braromex.specificmobdisable.commands.tabcompleters;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import me.braromex.specificmobdisable.commands.TabCompleter;
import me.braromex.specificmobdisable.commands.TabResult;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;

public class ForceSummonCommandTC extends TabCompleter {
	@Override
	@Nonnull
	public TabResult onTabComplete(@Nonnull CommandSender sender, String[] args) {
		List<String> result = new ArrayList<>();

		if (!((args[0].equalsIgnoreCase("specificmobdisable")) || (args[0].equalsIgnoreCase("smd")))
				|| (args.length <= 1) || ((!args[1].equalsIgnoreCase("forcesummon")) && (!args[1].equals("fs"))))
			return new TabResult(false, result);

		if ((sender.hasPermission("smd.forcesummon")) || (sender.hasPermission("smd.admin"))) {
			if (args.length == 3) {
				for (EntityType entity : EntityType.values()) {
					if (entity.isAlive()) {
						// With nothing typed, names are suggested in lower case; once a prefix is
						// typed, matches keep their upper-case constant form.
						if (!args[2].equals("")) {
							if (entity.toString().toLowerCase().startsWith(args[2].toLowerCase())) {
								result.add(entity.toString());
							}
						} else {
							result.add(entity.toString().toLowerCase());
						}
					}
				}

				return new TabResult(true, result);
			} else if (args.length > 3) {
				return new TabResult(true, result);
			}
		} else {
			result.add("Permission Denied!");

			return new TabResult(true, result);
		}

		return new TabResult(false, result);
	}
}
