/*
 * Handles 'enableallmobs' (or 'eam'): it sets the AllMobsDisabled config flag to false, saves the
 * config and reloads the plugin, the mirror image of the disable-all command.
 */
package me.braromex.specificmobdisable.commands;

import me.braromex.specificmobdisable.PluginMessenger;
import me.braromex.specificmobdisable.SpecificMobDisable;

import org.bukkit.command.CommandSender;

public class EnableAllMobsCommand extends Command{

    private final SpecificMobDisable mainGetter;

    public EnableAllMobsCommand(SpecificMobDisable plugin){

        mainGetter = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, String[] args) {

        if((args[0].equalsIgnoreCase("specificmobdisable") || args[0].equalsIgnoreCase("smd"))
                && (args.length > 1) && (args[1].equalsIgnoreCase("enableallmobs") || args[1].equalsIgnoreCase("eam"))){

            // If the flag is already off, nothing is written and an error is sent, but true is
            // still returned so the command counts as handled.
            if(!SpecificMobDisable.getAllMobDisabledEnabled()){
                PluginMessenger.sendErrorMessage(sender, "The disable all mobs setting is already disabled.");
                return true;
            }

            mainGetter.getConfig().set("AllMobsDisabled", false);
            mainGetter.saveConfig();

            mainGetter.reloadPlugin();

            PluginMessenger.sendMessage(sender, "Successfully disabled the disabled all mobs setting!");

            return true;
        }

        return false;
    }
}
