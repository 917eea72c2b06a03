package me.braromex.specificmobdisable;

import me.braromex.specificmobdisable.commands.ChatButton;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/*
 * This class will be used to create and manage a GUI in the chat for the plugins commands.
 * DO NOT INITIALIZE!
 */

public class ChatGUIManager {
    /*
     * This will send the player a text box with the input message followed by the sent chat buttons.
     */
    public static void sendTextBoxMessage(Player whoToSend, String messageToSend, ChatButton[] chatButtons) {
        // The separator line is sent raw, without the plugin prefix that PluginMessenger adds to
        // the message below it.
        whoToSend.sendMessage("=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
        PluginMessenger.sendMessage(whoToSend, messageToSend);

        // Each button is sent as its own chat line through the spigot API, because a plain string
        // cannot carry click or hover events. An empty array sends only the message and the
        // footer.
        for(ChatButton button : chatButtons) {
            whoToSend.spigot().sendMessage(button.getTextComponent());
        }

        whoToSend.sendMessage(ChatColor.GREEN + "Fill in " + ChatColor.GRAY + ChatColor.BOLD + ">>");
    }
    /**
     * The two buttons are built here but never sent to the player.
     */
    public static void sendYesOrNoBoxMessage(Player whoToSend, String messageToSend) {
        ChatButton yesButton = new ChatButton("Yes", net.md_5.bungee.api.ChatColor.GREEN, true,
                ClickEvent.Action.RUN_COMMAND, "mycommand",
                HoverEvent.Action.SHOW_TEXT, net.md_5.bungee.api.ChatColor.LIGHT_PURPLE,
                "Click " + net.md_5.bungee.api.ChatColor.AQUA + "here to accept", false);
        ChatButton noButton = new ChatButton("No", net.md_5.bungee.api.ChatColor.RED, true,
                ClickEvent.Action.RUN_COMMAND, "mycommand",
                HoverEvent.Action.SHOW_TEXT, net.md_5.bungee.api.ChatColor.LIGHT_PURPLE,
                "Click " + net.md_5.bungee.api.ChatColor.AQUA + " here to deny", false);
    }
}
