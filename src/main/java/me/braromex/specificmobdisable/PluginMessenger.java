/*
 * Static helpers that build each line as the plugin name from SpecificMobDisable, a colour code, a
 * space, then the text. Plain messages are white, errors red and important notices light purple,
 * sent to a given sender or to the server console sender.
 */
package me.braromex.specificmobdisable;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/*
 * Use this class to send plugin-prefixed messages to senders and the console.
 */

public class PluginMessenger {
    public static void sendMessage(CommandSender whoToSend, String message) {
        // The colour code follows the name, so it sets the message text's colour whatever colours
        // the name carries.
        whoToSend.sendMessage(
                SpecificMobDisable.getPluginName() + ChatColor.WHITE + " " + message);
    }

    public static void sendConsoleMessage(String consoleMessage) {
        Bukkit.getServer().getConsoleSender()
                .sendMessage(SpecificMobDisable.getPluginName() + ChatColor.WHITE + " " + consoleMessage);
    }

    public static void sendErrorMessage(CommandSender whoToSend, String errorMessage) {
        whoToSend.sendMessage(SpecificMobDisable.getPluginName() + ChatColor.RED + " " + errorMessage);
    }

    public static void sendConsoleErrorMessage(String errorMessage) {
        Bukkit.getServer().getConsoleSender()
                .sendMessage(SpecificMobDisable.getPluginName() + ChatColor.RED + " " + errorMessage);
    }

    public static void sendImportantConsoleMessage(String importantConsoleMessage) {
        Bukkit.getServer().getConsoleSender().sendMessage(
                SpecificMobDisable.getPluginName() + ChatColor.LIGHT_PURPLE + " " + importantConsoleMessage);
    }

    /**
     * Routes through sendErrorMessage, so this fixed notice gets the same red prefix as other
     * errors.
     */
    public static void sendPermissionErrorMessage(CommandSender whoToSend) {
        sendErrorMessage(whoToSend, "I'm sorry, but you don't have the permission to do that.");
    }
}
