/*
 * Completes the second argument of specificmobdisable or smd with the names from
 * SpecificMobDisable.getCommands(), and only when exactly two arguments exist. A name is kept when
 * it starts with the typed text, ignoring case, and every name is kept when nothing has been
 * typed.
 */
package me.braromex.specificmobdisable.commands.tabcompleters;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import me.braromex.specificmobdisable.SpecificMobDisable;
import me.braromex.specificmobdisable.commands.TabCompleter;
import me.braromex.specificmobdisable.commands.TabResult;

import org.bukkit.command.CommandSender;

public class CommandsTC extends TabCompleter {
	@Override
	@Nonnull
	public TabResult onTabComplete(@Nonnull CommandSender sender, String[] args) {
		List<String> result = new ArrayList<>();

		if (!((args[0].equalsIgnoreCase("specificmobdisable")) || (args[0].equalsIgnoreCase("smd")))
				|| (args.length != 2))
			return new TabResult(false, result);

		for (String command : SpecificMobDisable.getCommands()) {
			// Typing "Di" keeps every command name that begins with "di" in any case.
			if (!args[1].isEmpty()) {
				if (command.toLowerCase().startsWith(args[1].toLowerCase())) {
					result.add(command);
				}
			} else {
				result.add(command);
			}
		}

		return new TabResult(true, result);
	}

}
