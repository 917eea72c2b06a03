/*
 * Handles the enablemob (or em) subcommand of specificmobdisable or smd, where args[0] is the
 * label, args[2] the mob, args[3] a world or a spawn reason and args[4] a spawn reason. The number
 * of arguments picks which Utils.enableMob variant runs. When args[3] names a loaded world that
 * shares its name with a spawn reason, nothing is enabled yet: the sender is asked which meaning
 * they want and is registered in a chat mode through Utils. It returns false only when the label
 * or subcommand does not match.
 */
package me.braromex.specificmobdisable.commands;

import me.braromex.specificmobdisable.ChatGUIManager;
import me.braromex.specificmobdisable.PluginMessenger;
import me.braromex.specificmobdisable.SpecificMobDisable;
import me.braromex.specificmobdisable.Utils;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class EnableMobCommand extends Command {
	/**
	 * Plugin instance handed to every Utils enable call made here.
	 */
	private final SpecificMobDisable mainGetter;

	public EnableMobCommand(SpecificMobDisable plugin) {
		this.mainGetter = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, String[] args) {
		// The short-circuiting || tests args.length <= 1 before args[1] is read, so a bare label
		// never reads past the array.
		if (!((args[0].equalsIgnoreCase("specificmobdisable")) || (args[0].equalsIgnoreCase("smd")))
				|| (args.length <= 1) || ((!args[1].equalsIgnoreCase("enablemob")) && (!args[1].equalsIgnoreCase("em"))))
			return false;

		// Five or more arguments means mob, world and spawn reason are all given, and they are
		// enabled together.
		if (args.length > 4) {
			String mobToEnable = args[2];
			String world = args[3];
			String spawnReason = args[4];

			Utils.enableMob(mobToEnable, world, spawnReason, sender, this.mainGetter);
		} else if (args.length > 3) {
			// Returns null when no loaded world has this exact name, and later steps read null as
			// "args[3] is not a world".
			World world = Bukkit.getServer().getWorld(args[3]);

			boolean worldIsSpawnReason = false;

			// A match needs the world's name to equal the enum constant name exactly, case
			// included: a world named "NATURAL" matches SpawnReason.NATURAL, but a world named
			// "natural" does not.
			for (CreatureSpawnEvent.SpawnReason spawnReason : CreatureSpawnEvent.SpawnReason.values()) {
				if (world == null)
					break;

				if (world.getName().equals(spawnReason.toString())) {
					// If the mob is disabled neither in that world nor with that spawn reason,
					// there is nothing to enable under either meaning, so the question is skipped.
					if (!Utils.mobIsDisabled(args[2], args[3])
							&& !Utils.mobIsDisabledWithSpawnReason(args[2], args[3])) {
						PluginMessenger.sendErrorMessage(sender, "The mob " + ChatColor.YELLOW + args[2] + ChatColor.RED
								+ " isn't disabled in the world " + ChatColor.YELLOW + args[3] + ChatColor.RED
								+ ", but also isn't disabled in all worlds with the spawn reason " + ChatColor.YELLOW
								+ args[3] + ChatColor.RED + ", so I'm not able to enable the mob " + ChatColor.YELLOW
								+ args[2] + ChatColor.RED + " in/or with the world/spawnreason " + ChatColor.YELLOW
								+ args[3] + ChatColor.RED + ".");

						return true;
					}

					worldIsSpawnReason = true;

					String question = ChatColor.WHITE
							+ "It appears that you have a world named the same as a spawn reason. You typed "
							+ ChatColor.YELLOW + args[3] + ChatColor.WHITE
							+ ", in order to enable the mob, did you mean this as a world or as a spawn reason. Type 0 if you meant it as a world or 1 if you meant it as a spawn reason. If you want to cancel this type something else or click on the cancel button (which won't be shown on console).";

					if (sender instanceof Player) {
						Player player = (Player) sender;

						// Only players get a clickable Cancel button, which runs "/smd clickbutton
						// cancel".
						ChatButton cancelButton = new ChatButton("Cancel", net.md_5.bungee.api.ChatColor.RED, true,
								ClickEvent.Action.RUN_COMMAND, "/smd clickbutton cancel", HoverEvent.Action.SHOW_TEXT,
								net.md_5.bungee.api.ChatColor.LIGHT_PURPLE,
								"" + ChatColor.BOLD + "Click " + ChatColor.LIGHT_PURPLE
										+ "to cancel edit",
								false);
						ChatButton[] chatButtons = { cancelButton };

						ChatGUIManager.sendTextBoxMessage(player, question, chatButtons);

						Utils.addPlayerToChatMode(player, question, args[2], args[3], "1");
					} else {
						sender.sendMessage(question);

						Utils.addNameToChatMode(sender.getName(), question, args[2], args[3], "1");
					}

					break;
				}
			}

			// When there is no ambiguity, an existing world enables the mob in that world, and
			// otherwise an upper-cased valid spawn reason enables it for that reason. When
			// worldIsSpawnReason is true, none of these branches runs and the sender's answer
			// decides.
			if ((!worldIsSpawnReason) && (world != null)) {
				Utils.enableMob(args[2], args[3], sender, this.mainGetter);
			} else if ((!worldIsSpawnReason) && (world == null) && (Utils.isValidSpawnReason(args[3].toUpperCase()))) {
				Utils.enableMobWithSpawnReason(args[2], args[3], sender, this.mainGetter);
			} else if (!worldIsSpawnReason) {
				PluginMessenger.sendErrorMessage(sender, "You have entered the argument " + ChatColor.YELLOW + args[3]
						+ ChatColor.RED
						+ ", but it isn't an already existing world and also isn't a valid spawn reason. Did you make a spelling mistake?");
			}
		} else if (args.length > 2) {
			// With only the mob given, the single-argument enable is used, with no world or
			// reason.
			Utils.enableMob(args[2], sender, this.mainGetter);
		} else {
			PluginMessenger.sendErrorMessage(sender,
					"You haven't entered enough arguments. You should format it like: 'specificmobdisable enablemob <mob> <optional:world>'");
		}

		// Returns true even after error messages, so any matched subcommand counts as handled.
		return true;
	}
}
