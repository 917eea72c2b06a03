package me.braromex.specificmobdisable.commands;

import java.util.List;

import me.braromex.specificmobdisable.DisabledMob;
import me.braromex.specificmobdisable.PluginMessenger;
import me.braromex.specificmobdisable.SpecificMobDisable;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Lists disabled mobs: world after "*", spawn reason after "^", entries separated by " | ".
 */
public class DisabledMobsCommand extends Command{

    @Override
    public boolean onCommand(CommandSender sender, String[] args) {

        if((args[0].equalsIgnoreCase("specificmobdisable") || args[0].equalsIgnoreCase("smd"))
                && (args.length > 1 && (args[1].equalsIgnoreCase("dms") || args[1].equalsIgnoreCase("disabledmobs")))){

            List<DisabledMob> disabledMobs = SpecificMobDisable.getDisabledMobs();

            // An empty list gets a single message, so no empty frame is printed.
            if(disabledMobs.isEmpty()){
                PluginMessenger.sendMessage(sender, "Currently there aren't mobs disabled.");
                return true;
            }

            StringBuilder messageBuilder = new StringBuilder();

            // Example: "zombie*w^NATURAL" counts 3. A following bare "cow" brings it to 4, and the
            // line ends after cow. Because the check is ">= 4", one line can hold up to 6 values.
            int mobValueIndex = 0;

            sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");

            for(DisabledMob disabledMob : disabledMobs){

                // After a line break the index is 0, so no line starts with a separator.
                if(mobValueIndex != 0) messageBuilder.append(ChatColor.BLUE).append(ChatColor.BOLD).append(" | ");

                /*
                mobValueIndex counts the values written on the current line: one for the name, plus one for a world
                and one for a spawn reason. A new line is started once it reaches 4.
                 */
                messageBuilder.append(ChatColor.AQUA).append(disabledMob.getName());

                /*
                If the world is not null but the spawnreason is, add the name of the world.
                 */
                if(disabledMob.getWorld() != null && disabledMob.getSpawnReason() == null){
                    // A mob with neither world nor spawn reason shows only its name and counts 1
                    // below.
                    messageBuilder.append(ChatColor.LIGHT_PURPLE).append("*")
                            .append(ChatColor.GREEN).append(disabledMob.getWorld());
                    mobValueIndex += 1;
                }

                /*
                If the world is null while the spawnreason is not null, add the name of the spawnreason.
                 */
                else if(disabledMob.getWorld() == null && disabledMob.getSpawnReason() != null){
                    messageBuilder.append(ChatColor.LIGHT_PURPLE).append("^")
                            .append(ChatColor.GOLD).append(disabledMob.getSpawnReason());
                    mobValueIndex += 1;
                }

                /*
                If neither are null add the world and reason.
                 */
                else if(disabledMob.getWorld() != null && disabledMob.getSpawnReason() != null){
                    messageBuilder.append(ChatColor.LIGHT_PURPLE).append("*")
                            .append(ChatColor.GREEN).append(disabledMob.getWorld())
                            .append(ChatColor.LIGHT_PURPLE).append("^")
                            .append(ChatColor.GOLD).append(disabledMob.getSpawnReason());
                    mobValueIndex += 2;
                }

                /*
                Start a new line once the line holds 4 or more values.
                 */
                if(++mobValueIndex >= 4){
                    // When the last mob completes a line, the message ends with this newline.
                    messageBuilder.append(ChatColor.GRAY).append("\n");
                    mobValueIndex = 0;
                }
            }

            sender.sendMessage(messageBuilder.toString());

            sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
            return true;
        }

        return false;
    }
}
