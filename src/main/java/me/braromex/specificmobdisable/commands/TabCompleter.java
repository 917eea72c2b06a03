/*
 * Base type for the completers: each gets the sender and arguments and returns a TabResult.
 */
package me.braromex.specificmobdisable.commands;

import javax.annotation.Nonnull;

import org.bukkit.command.CommandSender;

public abstract class TabCompleter {
	@Nonnull
	public abstract TabResult onTabComplete(@Nonnull CommandSender sender, String[] args);
}
