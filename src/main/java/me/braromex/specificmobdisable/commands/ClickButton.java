/*
 * Handles the "clickbutton cancel" subcommand of specificmobdisable (alias smd). A player who is
 * in chat mode and has op or one of the listed permissions is taken out of chat mode through Utils
 * and told that the action was cancelled. Every refusal or error is sent back through
 * PluginMessenger.
 */
package me.braromex.specificmobdisable.commands;

import me.braromex.specificmobdisable.PluginMessenger;
import me.braromex.specificmobdisable.Utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClickButton extends Command {

    /**
     * Returns false only when args[0] is neither the plugin name nor its alias, there is no second
     * argument, or the second argument is not clickbutton. Every other path returns true,
     * including refusals and errors. Example: "smd clickbutton cancel" from a player in chat mode
     * leaves chat mode and returns at the inner return.
     */
    @Override
    public boolean onCommand(final CommandSender sender, String[] args){

        if((args[0].equalsIgnoreCase("specificmobdisable") || args[0].equalsIgnoreCase("smd")) && args.length > 1){
            if(args[1].equalsIgnoreCase("clickbutton")){
                // Any one of op, smd.enablemob, smd.disablemob or smd.admin is enough.
                if(sender.isOp() || (sender.hasPermission("smd.enablemob") || sender.hasPermission("smd.disablemob")) || sender.hasPermission("smd.admin")){
                    if(sender instanceof Player){
                        if(args.length > 2){
                            // If the third argument is missing or is not cancel, no message is
                            // sent, and control still reaches the return true below.
                            if(args[2].equalsIgnoreCase("cancel")){
                                Player player = (Player)sender;
                                if(Utils.isPlayerInChatMode(player)){
                                    Utils.removePlayerFromChatMode(player);

                                    player.sendMessage("");
                                    player.sendMessage("");

                                    PluginMessenger.sendMessage(sender, "Successfully cancelled your action.");

                                    return true;
                                }else
                                    PluginMessenger.sendErrorMessage(sender, "You aren't in chat mode, so I can't cancel your action.");
                            }
                        }
                    }else{
                        PluginMessenger.sendErrorMessage(sender, "You must be a player to execute this command.");
                    }
                }else
                    PluginMessenger.sendPermissionErrorMessage(sender);

                return true;
            }
        }
        return false;
    }
}
