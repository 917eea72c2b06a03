/*
 * Handles the forcesummon (or fs) subcommand of specificmobdisable or smd. For a player who names
 * a mob, it validates the name through Utils, asks the plugin's force-summon manager to spawn it
 * at the player's location and world, and then reports success. Console senders and calls without
 * a mob name get error messages, and false is returned only when the label or subcommand does not
 * match.
 */
package me.braromex.specificmobdisable.commands;

import me.braromex.specificmobdisable.PluginMessenger;
import me.braromex.specificmobdisable.SpecificMobDisable;
import me.braromex.specificmobdisable.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class ForceSummonCommand extends Command {
	@Override
	public boolean onCommand(CommandSender sender, String[] args) {
		if (!((args[0].equalsIgnoreCase("specificmobdisable")) || (args[0].equalsIgnoreCase("smd")))
				|| (args.length <= 1) || ((!args[1].equalsIgnoreCase("forcesummon")) && (!args[1].equalsIgnoreCase("fs"))))
			return false;

		if (sender instanceof Player) {
			if (args.length > 2) {
				String mob = args[2];
				Player player = (Player) sender;

				// An invalid name stops here, before anything is spawned.
				if (!Utils.isValidMobType(mob)) {
					PluginMessenger.sendErrorMessage(sender,
							"The mob " + ChatColor.YELLOW + mob + ChatColor.RED + " isn't a valid Minecraft mob. So it cannot be force summoned.");

					return true;
				}

				SpecificMobDisable.getForceSummonManager().spawnMob(sender, mob, player.getLocation(),
						player.getWorld().getName());

				// The success message shows the name as an EntityType constant. When the name is
				// not an entity type, valueOf throws IllegalArgumentException and the Material
				// constant is shown instead.
				try {
					PluginMessenger.sendMessage(sender,
							"Successfully force summoned an entity of the type " + ChatColor.YELLOW + EntityType.valueOf(mob.toUpperCase()) + ChatColor.WHITE + ".");
				} catch (IllegalArgumentException exception) {
					PluginMessenger.sendMessage(sender,
							"Successfully force summoned an entity of the type " + ChatColor.YELLOW + Material.valueOf(mob.toUpperCase()) + ChatColor.WHITE + ".");
				}
			} else {
				PluginMessenger.sendErrorMessage(sender,
						"You haven't entered enough arguments. It must be: 'specificmobdisable forcesummon <mob>'.");
			}
		} else {
			PluginMessenger.sendErrorMessage(sender, "You must be a player to execute this command.");
		}

		return true;
	}
}
