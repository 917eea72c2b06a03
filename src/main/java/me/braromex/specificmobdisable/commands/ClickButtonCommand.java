/*
 * Handles the 'clickbutton' subcommand that chat buttons run; 'cancel' is the only action it acts
 * on, and it takes the player out of chat mode. It returns false only when the first two arguments
 * don't match, and true in every other case, even when nothing was done.
 */
package me.braromex.specificmobdisable.commands;

import me.braromex.specificmobdisable.PluginMessenger;
import me.braromex.specificmobdisable.Utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * ClickButtonCommand handles the commands run by chat buttons, such as the cancel button in the chat menu.
 */
public class ClickButtonCommand extends Command{

    @Override
    public boolean onCommand(CommandSender sender, String[] args) {

        if((args[0].equalsIgnoreCase("specificmobdisable") || args[0].equalsIgnoreCase("smd"))
                && (args.length > 1 && args[1].equalsIgnoreCase("clickbutton"))){

            // Op status or any one of the three listed permissions lets the sender through;
            // otherwise an error is sent and true is still returned, so the command counts as
            // handled.
            if(!sender.isOp() && !sender.hasPermission("smd.enablemob") &&
                    !sender.hasPermission("smd.disablemob") && !sender.hasPermission("smd.admin")){
                PluginMessenger.sendPermissionErrorMessage(sender);
                return true;
            }

            if(sender instanceof Player) {

                if(args.length > 2 && args[2].equalsIgnoreCase("cancel")){

                    Player player = ((Player)sender);

                    if(Utils.isPlayerInChatMode(player)){
                        Utils.removePlayerFromChatMode(player);
                        // Two blank lines set the confirmation apart from the earlier chat.
                        player.sendMessage("");
                        player.sendMessage("");
                        PluginMessenger.sendMessage(sender, "Successfully cancelled your action.");
                    }else PluginMessenger.sendErrorMessage(sender, "You aren't in chat mode, so I can't cancel your action.");
                }
            }else PluginMessenger.sendErrorMessage(sender, "You must be a player to execute this command.");

            return true;
        }

        return false;
    }
}
