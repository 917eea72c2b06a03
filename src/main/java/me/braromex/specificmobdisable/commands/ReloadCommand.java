/*
 * Handles the reload (or r) subcommand by running the plugin's reloadPlugin on an asynchronous
 * Bukkit task and then messaging the sender from that task.
 */
package me.braromex.specificmobdisable.commands;

import me.braromex.specificmobdisable.PluginMessenger;
import me.braromex.specificmobdisable.SpecificMobDisable;

import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitRunnable;

public class ReloadCommand extends Command {
	private final SpecificMobDisable mainGetter;

	public ReloadCommand(SpecificMobDisable plugin) {
		this.mainGetter = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, String[] args) {
		if (!((args[0].equalsIgnoreCase("specificmobdisable")) || (args[0].equalsIgnoreCase("smd")))
				|| (args.length <= 1) || ((!args[1].equalsIgnoreCase("reload")) && (!args[1].equalsIgnoreCase("r"))))
			return false;

		// The task runs off the main thread and onCommand returns true at once, so the success
		// message arrives only after reloadPlugin has returned.
		new BukkitRunnable() {
			@Override
			public void run() {
				mainGetter.reloadPlugin();
				PluginMessenger.sendMessage(sender, "Successfully reloaded the plugin!");
			}
		}.runTaskAsynchronously(this.mainGetter);

		return true;
	}
}
