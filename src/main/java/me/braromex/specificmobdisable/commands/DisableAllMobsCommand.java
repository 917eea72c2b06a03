/*
 * Handles 'disableallmobs' (or 'dam'): it sets the AllMobsDisabled config flag to true, saves the
 * config and reloads the plugin, or reports that the flag is already on.
 */
package me.braromex.specificmobdisable.commands;

import me.braromex.specificmobdisable.PluginMessenger;
import me.braromex.specificmobdisable.SpecificMobDisable;

import org.bukkit.command.CommandSender;

public class DisableAllMobsCommand extends Command{

    private final SpecificMobDisable mainGetter;

    public DisableAllMobsCommand(SpecificMobDisable plugin){

        mainGetter = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, String[] args) {

        if((args[0].equalsIgnoreCase("specificmobdisable") || args[0].equalsIgnoreCase("smd"))
                && (args.length > 1) && (args[1].equalsIgnoreCase("disableallmobs") || args[1].equalsIgnoreCase("dam"))){

            // When the flag is already set, the config is left untouched, and true still marks the
            // command as handled.
            if(SpecificMobDisable.getAllMobDisabledEnabled()){
                PluginMessenger.sendErrorMessage(sender, "The disable all mobs setting is already enabled.");
                return true;
            }

            mainGetter.getConfig().set("AllMobsDisabled", true);
            mainGetter.saveConfig();

            mainGetter.reloadPlugin();

            PluginMessenger.sendMessage(sender, "Successfully disabled all mobs!");

            return true;
        }

        return false;
    }
}
