/*
 * Consumes the single answer that a player or the console gives to a pending enable/disable
 * question. Each handler looks up the sender's question record in the shared map from
 * SpecificMobDisable.getPlayersChatModeQuestions(). Players are keyed by UUID string and the
 * console by sender name, and entry 3 of the record picks the disable or enable path. An answer of
 * 0 calls the plain Utils method, 1 calls the spawn-reason variant, and anything else sends an
 * error. Whatever the answer, the sender then leaves chat mode and the event is cancelled.
 */
package me.braromex.specificmobdisable.listeners;

import me.braromex.specificmobdisable.PluginMessenger;
import me.braromex.specificmobdisable.SpecificMobDisable;
import me.braromex.specificmobdisable.Utils;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.server.ServerCommandEvent;

/**
 * Listens to async chat events and console input
 */
public class AsyncChatEventListener implements Listener {

    /**
     * Plugin instance passed on to every Utils enable/disable call.
     */
    private final SpecificMobDisable mainGetter;

    /**
     * Creates a new instance of AsyncChatEventListener
     * @param plugin Instance of the main SpecificMobDisable class
     */
    public AsyncChatEventListener(SpecificMobDisable plugin) {
        this.mainGetter = plugin;
    }

    /**
     * Called when a player chats
     * @param asyncPlayerChatEvent PlayerChatEvent instance
     */
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent asyncPlayerChatEvent) {
        if (Utils.isPlayerInChatMode(asyncPlayerChatEvent.getPlayer())) {
            // The record is turned into an array and read by position: entries 1 and 2 go
            // unchanged as the first two arguments to Utils, and entry 3 must be "0" (disable
            // path) or "1" (enable path); entry 0 is not read here.
            final Object[] playersChatModeData = SpecificMobDisable.getPlayersChatModeQuestions().
                    get(asyncPlayerChatEvent.getPlayer().getUniqueId().toString()).toArray();
            if (playersChatModeData[3].equals("0")) {
                // Answers are compared exactly, so " 1" or "01" count as invalid and cancel the
                // question.
                if (asyncPlayerChatEvent.getMessage().equals("0")) {
                    Utils.disableMob(playersChatModeData[1].toString(), playersChatModeData[2].toString(),
                            asyncPlayerChatEvent.getPlayer(), mainGetter);
                } else if (asyncPlayerChatEvent.getMessage().equals("1")) {
                    Utils.disableMobWithSpawnReason(playersChatModeData[1].toString(), playersChatModeData[2].toString(),
                            asyncPlayerChatEvent.getPlayer(), mainGetter);
                } else {
                    PluginMessenger.sendErrorMessage(asyncPlayerChatEvent.getPlayer(),
                            ChatColor.YELLOW + asyncPlayerChatEvent.getMessage() + ChatColor.RED +
                                    " is not a valid answer. It should be 0 or 1. This question has been cancelled.");
                }
            } else if (playersChatModeData[3].equals("1")) {
                if (asyncPlayerChatEvent.getMessage().equals("0")) {
                    Utils.enableMob(playersChatModeData[1].toString(), playersChatModeData[2].toString(),
                            asyncPlayerChatEvent.getPlayer(), mainGetter);
                } else if (asyncPlayerChatEvent.getMessage().equals("1")) {
                    Utils.enableMobWithSpawnReason(playersChatModeData[1].toString(), playersChatModeData[2].toString(),
                            asyncPlayerChatEvent.getPlayer(), mainGetter);
                } else {
                    PluginMessenger.sendErrorMessage(asyncPlayerChatEvent.getPlayer(),
                            ChatColor.YELLOW + asyncPlayerChatEvent.getMessage() + ChatColor.RED +
                                    " is not a valid answer. It should be 0 or 1. This question has been cancelled.");
                }
            }
            // Runs for every outcome, including an invalid answer or an entry 3 that is neither
            // "0" nor "1", so each question takes exactly one reply.
            Utils.removePlayerFromChatMode(asyncPlayerChatEvent.getPlayer());
            // Cancelling keeps the answer from being broadcast as a normal chat message.
            asyncPlayerChatEvent.setCancelled(true);
        }
    }

    /**
     * Called when the console engages in chat mode
     * @param event ServerCommandEvent instance
     */
    @EventHandler
    public void onConsoleChat(ServerCommandEvent event) {
        // Mirrors onPlayerChat for console input, with the typed console line standing in for the
        // chat message.
        if (Utils.isCommandSenderInChatMode(event.getSender())) {
            // Console questions are keyed by sender name, not UUID, which matches
            // removeNameFromChatMode below.
            final Object[] playersChatModeData = SpecificMobDisable.getPlayersChatModeQuestions().
                    get(event.getSender().getName()).toArray();
            if (playersChatModeData[3].equals("0")) {
                if (event.getCommand().equals("0")) {
                    Utils.disableMob(playersChatModeData[1].toString(), playersChatModeData[2].toString(),
                            event.getSender(), mainGetter);
                } else if (event.getCommand().equals("1")) {
                    Utils.disableMobWithSpawnReason(playersChatModeData[1].toString(), playersChatModeData[2].toString(),
                            event.getSender(), mainGetter);
                } else {
                    PluginMessenger.sendErrorMessage(event.getSender(),
                            ChatColor.YELLOW + event.getCommand() + ChatColor.RED +
                                    " is not a valid answer. It should be 0 or 1. This question has been cancelled.");
                }
            } else if (playersChatModeData[3].equals("1")) {
                if (event.getCommand().equals("0")) {
                    Utils.enableMob(playersChatModeData[1].toString(), playersChatModeData[2].toString(),
                            event.getSender(), mainGetter);
                } else if (event.getCommand().equals("1")) {
                    Utils.enableMobWithSpawnReason(playersChatModeData[1].toString(), playersChatModeData[2].toString(),
                            event.getSender(), mainGetter);
                } else {
                    PluginMessenger.sendErrorMessage(event.getSender(),
                            ChatColor.YELLOW + event.getCommand() + ChatColor.RED +
                                    " is not a valid answer. It should be 0 or 1. This question has been cancelled.");
                }
            }
            Utils.removeNameFromChatMode(event.getSender().getName());
            // Cancelling stops the answer from also being run as a server command.
            event.setCancelled(true);
        }
    }
}
