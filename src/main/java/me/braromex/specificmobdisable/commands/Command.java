/*
 * Subcommand base: onCommand returns true once it has handled the arguments.
 */
package me.braromex.specificmobdisable.commands;

import org.bukkit.command.CommandSender;

public abstract class Command {

    public abstract boolean onCommand(CommandSender sender, String[] args);
}
