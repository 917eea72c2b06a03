/*
 * Matches the 'disableinterface' (or 'di') subcommand and claims it by returning true. When no
 * interface name is given, it sends the expected usage as an error.
 */
package me.braromex.specificmobdisable.commands;

import me.braromex.specificmobdisable.PluginMessenger;

import org.bukkit.command.CommandSender;

public class DisableInterfaceCommand extends Command{

    @Override
    public boolean onCommand(CommandSender sender, String[] args) {

        if ((args[0].equalsIgnoreCase("smd") || args[0].equalsIgnoreCase("specificmobdisable")) &&
                (args.length > 1 && (args[1].equalsIgnoreCase("disableinterface") || args[1].equalsIgnoreCase("di")))) {

            // args holds the plugin command and the subcommand first, so a length of 2 or less
            // means no interface was typed.
            if(args.length <= 2){
                PluginMessenger.sendErrorMessage(sender, "You haven't entered enough commands. You should format it " +
                        "like: 'specificmobdisable disableinterface <interface> <optional_world> <optional_spawnreason>'");
            }

            return true;
        }
        return false;
    }
}
