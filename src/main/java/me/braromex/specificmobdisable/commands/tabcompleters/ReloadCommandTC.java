/*
 * Supplies tab completion for the plugin's reload subcommand. It declines unless the typed words
 * form the reload command, then gives permitted senders no suggestions and everyone else a single
 * "Permission Denied!" entry.
 */
package me.braromex.specificmobdisable.commands.tabcompleters;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import me.braromex.specificmobdisable.commands.TabCompleter;
import me.braromex.specificmobdisable.commands.TabResult;

import org.bukkit.command.CommandSender;

public class ReloadCommandTC extends TabCompleter {

    // arguments [0]: specificmobdisable  <smd>
    // arguments [1]: reload                    <r>

    @Nonnull
    @Override
    public TabResult onTabComplete(@Nonnull CommandSender sender, String[] args) {

        List<String> result = new ArrayList<>();

        // Since && binds tighter than ||, this declines when the first word isn't
        // specificmobdisable/smd, the second isn't reload/r, or there are fewer than three words;
        // e.g. "smd r" declines while "smd r x" continues.
        if (!args[0].equalsIgnoreCase("specificmobdisable") && !args[0].equalsIgnoreCase("smd") || args.length <= 1 ||
                (!args[1].equalsIgnoreCase("reload")        && !args[1].equalsIgnoreCase("r"  )) || args.length <= 2)
            return new TabResult(false, result);

        if (sender.hasPermission("smd.reload") || sender.hasPermission("smd.admin"))
            return new TabResult(true, result);
        else
            result.add("Permission Denied!");
            return new TabResult(true, result);
    }
}
