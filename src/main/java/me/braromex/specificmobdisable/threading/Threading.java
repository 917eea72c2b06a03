/*
 * Keeps the plugin passed to setup and schedules Bukkit runnables under it, either on the main
 * server thread or asynchronously; setup must run before invoke or async.
 */
package me.braromex.specificmobdisable.threading;

import me.braromex.specificmobdisable.SpecificMobDisable;

import org.bukkit.scheduler.BukkitRunnable;

public class Threading
{
    /**
     * Shared by every call and stays null until setup runs.
     */
    private static SpecificMobDisable mainGetter;

    public static void setup(final SpecificMobDisable plugin)
    {
        mainGetter = plugin;
    }

    public static void invoke(final BukkitRunnable runnable)
    {
        runnable.runTask(mainGetter);
    }

    public static void async(final BukkitRunnable runnable)
    {
        runnable.runTaskAsynchronously(mainGetter);
    }
}
