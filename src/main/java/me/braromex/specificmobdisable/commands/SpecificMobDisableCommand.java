/*
 * Answers a bare "specificmobdisable" with no further arguments by running the server's "help
 * specificmobdisable" as the sender; the smd alias is not matched here.
 */
package me.braromex.specificmobdisable.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class SpecificMobDisableCommand extends Command {
	@Override
	public boolean onCommand(CommandSender sender, String[] args) {
		if (!args[0].equalsIgnoreCase("specificmobdisable") || args.length != 1)
			return false;

		Bukkit.getServer().dispatchCommand(sender, "help specificmobdisable");

		return true;
	}
}
