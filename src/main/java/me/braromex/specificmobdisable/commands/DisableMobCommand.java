/*
 * Parses 'disablemob' (or 'dm') and picks a Utils disable call by argument count: the mob alone,
 * the mob plus a world or spawn reason, or the mob, a world and a spawn reason. When the fourth
 * argument passes Utils.worldNameIsSpawnReason, it instead asks which was meant, showing a Cancel
 * chat button to players, and stores the pending question in chat mode.
 */
package me.braromex.specificmobdisable.commands;

import me.braromex.specificmobdisable.ChatGUIManager;
import me.braromex.specificmobdisable.PluginMessenger;
import me.braromex.specificmobdisable.SpecificMobDisable;
import me.braromex.specificmobdisable.Utils;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DisableMobCommand extends Command{

    private final SpecificMobDisable mainGetter;

    public DisableMobCommand(SpecificMobDisable plugin){

        mainGetter = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, String[] args) {

        if ((args[0].equalsIgnoreCase("smd") || args[0].equalsIgnoreCase("specificmobdisable")) &&
                (args.length > 1 && (args[1].equalsIgnoreCase("disablemob") || args[1].equalsIgnoreCase("dm")))) {

            // With five or more arguments, args[2] is the mob, args[3] the world and args[4] the
            // spawn reason; any further arguments are ignored.
            if(args.length > 4){
                Utils.disableMob(args[2], args[3], args[4], sender, mainGetter);
            }else if(args.length > 3){

                // This check comes before the world check; otherwise such a name would always be
                // taken as a world.
                if(Utils.worldNameIsSpawnReason(args[3])){
                    sendChatModeQuestion(sender, args[2], args[3]);
                    return true;
                }

                // A value that is not a valid world is passed on as a spawn reason, so 'smd dm
                // zombie SPAWNER' with no world called SPAWNER disables zombies by spawn reason.
                if(Utils.isValidWorld(args[3])){
                    Utils.disableMob(args[2], args[3], sender, mainGetter);
                } else Utils.disableMobWithSpawnReason(args[2], args[3], sender, mainGetter);
            }else if(args.length > 2){
                Utils.disableMob(args[2], sender, mainGetter);
            }else PluginMessenger.sendErrorMessage(sender, "You haven't entered enough commands. You should format it like: 'specificmobdisable disablemob <mob> <optional_world_or_spawnreason> <optional_spawnreason>'");

            return true;
        }
        return false;
    }

    private static void sendChatModeQuestion(CommandSender sender, String mob, String world){

        String question = ChatColor.WHITE + "It appears that you have a world named the same as a spigot spawn " +
                "reason. You typed " + ChatColor.YELLOW + world + ChatColor.WHITE + ", in order to disable the mob " +
                ChatColor.YELLOW + mob + ChatColor.WHITE + ". Did you mean this as a world or as a spawn reason? Type" +
                " 0 if you meant it as a world or 1 if you meant it as a spawn reason. If you want to cancel this type" +
                " something else or click on the cancel button (which won't be shown in the console, because that is a" +
                " player only feature).";

        if(sender instanceof Player){

            Player player = ((Player)sender);
            ChatButton[] chatButtons = getChatButtons();
            ChatGUIManager.sendTextBoxMessage(player, question, chatButtons);
            // Players are stored by their Player object and other senders by name, each with the
            // question, the mob, the typed value and "0".
            Utils.addPlayerToChatMode(player, question, mob, world, "0");
        }else {
            sender.sendMessage(question);
            Utils.addNameToChatMode(sender.getName(), question, mob, world, "0");
        }
    }

    private static ChatButton[] getChatButtons(){

        // The Cancel button runs '/smd clickbutton cancel', which ClickButtonCommand handles by
        // taking the player out of chat mode.
        ChatButton cancelButton = new ChatButton("Cancel", net.md_5.bungee.api.ChatColor.RED, true,
                ClickEvent.Action.RUN_COMMAND, "/smd clickbutton cancel", HoverEvent.Action.SHOW_TEXT,
                net.md_5.bungee.api.ChatColor.LIGHT_PURPLE, ChatColor.BOLD + "Click " + ChatColor.LIGHT_PURPLE +
                        "to cancel edit", false);

        return new ChatButton[]{cancelButton};
    }
}
