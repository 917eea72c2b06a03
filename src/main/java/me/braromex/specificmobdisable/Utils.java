package me.braromex.specificmobdisable;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.braromex.specificmobdisable.threading.Threading;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Static helpers over the disabled-mob entries kept in SpecificMobDisable and the "MobsDisabled"
 * config list. Each entry is written as MOB, MOB*world, MOB^REASON or MOB*world^REASON.
 */
public class Utils {

    /**
     * Returns true if the param mob is disabled, false if not
     *
     * @param mob The mob you want to check
     * @return Wether param mob is disabled or not
     */
    public static boolean mobIsDisabled(String mob) {
        // Spaces become underscores so display names match enum-style names, e.g. "Iron Golem"
        // matches IRON_GOLEM. The name comparison ignores case.
        final String fixedMob = mob.replaceAll(" ", "_");

        for (DisabledMob disabledMob : SpecificMobDisable.getDisabledMobs()) {
            if (disabledMob.getName().equalsIgnoreCase(fixedMob)) {
                // Only an entry with neither world nor spawn reason counts as a global disable.
                // Scoped entries for the same mob do not make this return true.
                if (disabledMob.getWorld() == null && disabledMob.getSpawnReason() == null) return true;
            }
        }
        return false;
    }

    /**
     * Returns true if the param mob is disabled in a world, false if not
     *
     * @param mob The mob you want to check
     * @return Wether the param mob is disabled in a world or not
     */
    public static boolean mobIsDisabled(String mob, String world) {
        final String fixedMob = mob.replaceAll(" ", "_");

        for (DisabledMob disabledMob : SpecificMobDisable.getDisabledMobs()) {
            if (disabledMob.getName().equalsIgnoreCase(fixedMob)) {
                // Only world-scoped entries without a spawn reason match. The world name must
                // match exactly, including case.
                if (disabledMob.getSpawnReason() == null) {
                    String disabledMobWorld = disabledMob.getWorld();
                    if (disabledMobWorld != null && disabledMobWorld.equals(world)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true if the param mob is disabled in with an spawn reason, false if not
     *
     * @param mob         The mob you want to check
     * @param world       The world the mob needs to be checked in
     * @param spawnReason The spawn reason of the mob
     * @return Wether the param mob is disabled with an spawn reason or not
     */
    public static boolean mobIsDisabled(String mob, String world, String spawnReason) {
        final String fixedMob = mob.replaceAll(" ", "_");

        for (DisabledMob disabledMob : SpecificMobDisable.getDisabledMobs()) {
            if (disabledMob.getName().equalsIgnoreCase(fixedMob)) {
                String disabledMobWorld = disabledMob.getWorld();
                String disabledMobSpawnReason = disabledMob.getSpawnReason();
                // Requires an entry with both a world and a spawn reason. The world is compared
                // case-sensitively and the reason case-insensitively.
                if (disabledMobWorld != null && disabledMobSpawnReason != null && disabledMobWorld.equals(world) && disabledMobSpawnReason.equalsIgnoreCase(spawnReason))
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns whether @param mob from @param spawnReason is disabled or not
     *
     * @param mob         The mob you want to check
     * @param spawnReason The spawn reason of the mob
     * @return Whether @param mob from @param spawnReason is disabled or not
     */
    public static boolean mobIsDisabledWithSpawnReason(String mob, String spawnReason) {
        final String fixedMob = mob.replaceAll(" ", "_");

        for (DisabledMob disabledMob : SpecificMobDisable.getDisabledMobs()) {
            if (disabledMob.getName().equalsIgnoreCase(fixedMob)) {
                // Only world-less spawn-reason entries match here. MOB*world^REASON entries are
                // checked by the three-argument mobIsDisabled.
                if (disabledMob.getWorld() == null) {
                    String disabledMobSpawnReason = disabledMob.getSpawnReason();
                    if (disabledMob.getName().equalsIgnoreCase(fixedMob) && disabledMobSpawnReason != null && disabledMobSpawnReason.equalsIgnoreCase(spawnReason)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static List<String> fixDefaultConfig(SpecificMobDisable plugin) {
        List<String> disabledMobs = plugin.getConfig().getStringList("MobsDisabled");
        List<String> fixedDisabledMobs = new ArrayList<>();

        for (String disabledMob : disabledMobs) {
            if (disabledMob.contains("*")) {
                // The mob and the spawn reason are uppercased. The world is kept as written,
                // because world comparisons are case-sensitive. Example:
                // "zombie*Farm^breeding" becomes "ZOMBIE*Farm^BREEDING".
                String world = disabledMob.substring(disabledMob.indexOf("*"));
                String mob = disabledMob.substring(0, disabledMob.indexOf("*"));
                if (world.contains("^")) {
                    world = world.substring(0, world.indexOf("^")) + world.substring(world.indexOf("^")).toUpperCase();
                }

                fixedDisabledMobs.add(mob.toUpperCase() + world);
                continue;
            }
            // An entry without "*" is uppercased whole, so "cow^breeding" becomes "COW^BREEDING".
            fixedDisabledMobs.add(disabledMob.toUpperCase());
        }
        // Writes the normalized list back and saves the file, so every call has a side effect on
        // disk.
        plugin.getConfig().set("MobsDisabled", fixedDisabledMobs);
        plugin.saveConfig();
        return fixedDisabledMobs;
    }

    /**
     * Returns a list of disabled mobs as strings
     */
    public static List<String> getDisabledMobsStringList() {
        List<String> disabledMobs = new ArrayList<>();
        for (DisabledMob disabledMob : SpecificMobDisable.getDisabledMobs()) {
            // Removes duplicate names by exact string, keeping the order of first appearance, so a
            // mob with several scoped entries is listed once.
            if (!disabledMobs.contains(disabledMob.getName())) {
                disabledMobs.add(disabledMob.getName());
            }
        }
        return disabledMobs;
    }

    public static List<String> getDisabledMobWorlds(String disabledMob) {
        List<String> worlds = new ArrayList<>();
        for (DisabledMob internalDisabledMob : SpecificMobDisable.getDisabledMobs()) {
            if (internalDisabledMob.getName().equalsIgnoreCase(disabledMob)) {
                // Unlike the spawn-reason lookups, duplicates are not removed here. Entries that
                // also carry a spawn reason add their world too.
                if (internalDisabledMob.getWorld() != null) worlds.add(internalDisabledMob.getWorld());
            }
        }
        return worlds;
    }

    public static List<String> getDisabledMobSpawnReasons(String disabledMob) {
        List<String> spawnReasons = new ArrayList<>();
        for (DisabledMob internalDisabledMob : SpecificMobDisable.getDisabledMobs()) {
            if (internalDisabledMob.getName().equalsIgnoreCase(disabledMob)) {
                // Only spawn reasons from world-less entries are collected, without duplicates.
                if (internalDisabledMob.getSpawnReason() != null && internalDisabledMob.getWorld() == null) {
                    if (!spawnReasons.contains(internalDisabledMob.getSpawnReason()))
                        spawnReasons.add(internalDisabledMob.getSpawnReason());
                }
            }
        }
        return spawnReasons;
    }

    public static List<String> getDisabledMobSpawnReasons(String disabledMob, String world) {
        List<String> spawnReasons = new ArrayList<>();
        for (DisabledMob internalDisabledMob : SpecificMobDisable.getDisabledMobs()) {
            if (internalDisabledMob.getName().equalsIgnoreCase(disabledMob)) {
                // Only entries with both a world (exact match) and a spawn reason are collected,
                // without duplicates.
                if (internalDisabledMob.getWorld() != null && internalDisabledMob.getSpawnReason() != null && internalDisabledMob.getWorld().equals(world)) {
                    if (!spawnReasons.contains(internalDisabledMob.getSpawnReason()))
                        spawnReasons.add(internalDisabledMob.getSpawnReason());
                }
            }
        }
        return spawnReasons;
    }

    /**
     * Checks if param mob is really a mob that could exist in minecraft
     *
     * @param mob The mob you want to check
     * @return Wether param mob is a valid mob type or not
     */
    public static boolean isValidMobType(String mob) {
        try {
            // Spaces are not converted here, so "iron golem" is rejected while "iron_golem" is
            // accepted. valueOf throwing IllegalArgumentException is the "not a mob type" result.
            EntityType.valueOf(mob.toUpperCase());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Removes mobs so that, if possible, every mob that needs to be disabled is properly removed.
     *
     */
    public static void removesMobsIfNeeded() {
        // Does nothing unless forced remove mode is on. Disabling a mob then only affects spawns
        // handled elsewhere.
        if (SpecificMobDisable.getForcedRemoveModeEnabled()) {
            Threading.invoke(new BukkitRunnable() {
                @Override
                public void run() {
                    // Skips force-summoned entities and players. Then it removes anything disabled
                    // globally or in its world. Spawn-reason entries are checked only for entities
                    // whose UUID has a recorded spawn reason, so an entity with no recorded reason
                    // is never removed by a reason-only entry.
                    for (World world : Bukkit.getServer().getWorlds()) {
                        for (LivingEntity livingEntity : world.getLivingEntities()) {
                            if (SpecificMobDisable.getForceSummonManager().mobIsForceSummoned(livingEntity.getUniqueId().toString())) continue;
                            if (livingEntity instanceof Player) continue;
                            if (Utils.mobIsDisabled(livingEntity.getName(), livingEntity.getWorld().getName()) || Utils.mobIsDisabled(livingEntity.getName())) {
                                livingEntity.remove();
                                SpecificMobDisable.getSpawnReasons().remove(livingEntity.getUniqueId().toString());
                            } else if (livingEntity instanceof Villager) {
                                if (Utils.mobIsDisabled("Villager", livingEntity.getWorld().getName()) || Utils.mobIsDisabled("Villager")) {
                                    livingEntity.remove();
                                    SpecificMobDisable.getSpawnReasons().remove(livingEntity.getUniqueId().toString());
                                } else {
                                    if (SpecificMobDisable.getSpawnReasons().containsKey(livingEntity.getUniqueId().toString())) {
                                        if (Utils.mobIsDisabled("Villager", livingEntity.getWorld().getName(), SpecificMobDisable.getSpawnReasons().get(livingEntity.getUniqueId().toString())) || Utils.mobIsDisabledWithSpawnReason("Villager", SpecificMobDisable.getSpawnReasons().get(livingEntity.getUniqueId().toString()))) {
                                            livingEntity.remove();
                                            SpecificMobDisable.getSpawnReasons().remove(livingEntity.getUniqueId().toString());
                                        }
                                    }
                                }
                            } else {
                                if (SpecificMobDisable.getSpawnReasons().containsKey(livingEntity.getUniqueId().toString())) {
                                    if (Utils.mobIsDisabled(livingEntity.getName(), livingEntity.getWorld().getName(), SpecificMobDisable.getSpawnReasons().get(livingEntity.getUniqueId().toString())) || Utils.mobIsDisabledWithSpawnReason(livingEntity.getName(), SpecificMobDisable.getSpawnReasons().get(livingEntity.getUniqueId().toString()))) {
                                        livingEntity.remove();
                                        SpecificMobDisable.getSpawnReasons().remove(livingEntity.getUniqueId().toString());
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Disables mob globally
     *
     * @param mob        Mob to disable
     * @param sender     Sender that triggered this
     * @param mainGetter An instance of the main plugin class
     */
    public static void disableMob(String mob, CommandSender sender, SpecificMobDisable mainGetter) {
        mob = mob.toUpperCase();
        if (mobIsDisabled(mob)) {
            PluginMessenger.sendErrorMessage(sender, "The mob " + ChatColor.YELLOW + mob + ChatColor.RED + " is already disabled. So I'm not able to disable it.");
            return;
        }
        String finalMob = mob;
        Threading.async(new BukkitRunnable() {
            @Override
            public void run() {
                // The existence check above ran on the caller's thread. The config read, write and
                // save run in the async task, followed by refresh and then removal, so removal
                // sees the updated list.
                List<String> disabledMobs = fixDefaultConfig(mainGetter);
                // finalMob was already uppercased, so the stored global entry is just the mob
                // name, e.g. "ZOMBIE".
                disabledMobs.add(finalMob.toUpperCase());
                mainGetter.getConfig().set("MobsDisabled", disabledMobs);
                mainGetter.saveConfig();
                mainGetter.refreshDisabledMobs();
                removesMobsIfNeeded();
                PluginMessenger.sendMessage(sender, "Successfully disabled the entity " + ChatColor.YELLOW + finalMob + ChatColor.WHITE + ".");
            }
        });
    }

    /**
     * Disables mob in a world
     *
     * @param mob   Mob to disable
     * @param world World to disable the mob in
     */
    public static void disableMob(String mob, String world, CommandSender sender, SpecificMobDisable mainGetter) {
        mob = mob.toUpperCase();
        if (mobIsDisabled(mob, world)) {
            PluginMessenger.sendErrorMessage(sender, "The mob " + ChatColor.YELLOW + mob + ChatColor.RED + " is already disabled in the world " + ChatColor.YELLOW + world + ChatColor.RED + ". So I'm not able disable it.");
            return;
        }
        String finalMob = mob;
        Threading.async(new BukkitRunnable() {
            @Override
            public void run() {
                List<String> disabledMobs = mainGetter.getConfig().getStringList("MobsDisabled");
                // The world keeps its case, e.g. "ZOMBIE*world_nether". This list is not passed
                // through fixDefaultConfig first.
                disabledMobs.add(finalMob.toUpperCase() + "*" + world);
                mainGetter.getConfig().set("MobsDisabled", disabledMobs);
                mainGetter.saveConfig();
                mainGetter.refreshDisabledMobs();
                removesMobsIfNeeded();
                PluginMessenger.sendMessage(sender, "Successfully disabled the entity " + ChatColor.YELLOW + finalMob + ChatColor.WHITE + " in the world " + ChatColor.YELLOW + world + ChatColor.WHITE + ".");
            }
        });
    }

    /**
     * Disables mob with an spawn reason
     *
     * @param mob         Mob to disable
     * @param world       World to disable the mob in
     * @param spawnReason Spawn reason to disable
     */
    public static void disableMob(String mob, String world, String spawnReason, CommandSender sender, SpecificMobDisable mainGetter) {
        mob = mob.toUpperCase();
        spawnReason = spawnReason.toUpperCase();
        if (mobIsDisabled(mob, world, spawnReason)) {
            PluginMessenger.sendErrorMessage(sender, "The mob " + ChatColor.YELLOW + mob + ChatColor.RED + " is already disabled in the world " + ChatColor.YELLOW + world + ChatColor.RED + " with the spawn reason " + ChatColor.YELLOW + spawnReason + ChatColor.RED + ". So I'm not able to disable it.");
            return;
        }
        String finalMob = mob;
        String finalSpawnReason = spawnReason;
        Threading.async(new BukkitRunnable() {
            @Override
            public void run() {
                List<String> disabledMobs = mainGetter.getConfig().getStringList("MobsDisabled");
                // Stored as MOB*world^REASON, e.g. "CREEPER*world^SPAWNER". Both the mob and the
                // reason are uppercase.
                disabledMobs.add(finalMob.toUpperCase() + "*" + world + "^" + finalSpawnReason.toUpperCase());
                mainGetter.getConfig().set("MobsDisabled", disabledMobs);
                mainGetter.saveConfig();
                mainGetter.refreshDisabledMobs();
                removesMobsIfNeeded();
                PluginMessenger.sendMessage(sender, "Successfully disabled the entity " + ChatColor.YELLOW + finalMob + ChatColor.WHITE + " in the world " + ChatColor.YELLOW + world + ChatColor.WHITE + " with the spawn reason " + ChatColor.YELLOW + finalSpawnReason + ChatColor.WHITE + ".");
            }
        });
    }

    /**
     * Disables mob globally that comes from an spawn reason
     *
     * @param mob         Mob to disable
     * @param mainGetter  An instance of the main plugin class
     * @param spawnReason The spawn reason
     */
    public static void disableMobWithSpawnReason(String mob, String spawnReason, CommandSender sender, SpecificMobDisable mainGetter) {
        mob = mob.toUpperCase();
        spawnReason = spawnReason.toUpperCase();
        if (mobIsDisabledWithSpawnReason(mob, spawnReason)) {
            PluginMessenger.sendErrorMessage(sender, "The mob " + ChatColor.YELLOW + mob + ChatColor.RED + " is already disabled with the spawn reason " + ChatColor.YELLOW + spawnReason + ChatColor.RED + ".");
            return;
        }
        String finalMob = mob;
        String finalSpawnReason = spawnReason;
        Threading.async(new BukkitRunnable() {
            @Override
            public void run() {
                List<String> disabledMobs = mainGetter.getConfig().getStringList("MobsDisabled");
                // Stored as MOB^REASON, e.g. "SKELETON^SPAWNER". No world part means the entry
                // applies in every world.
                disabledMobs.add(finalMob.toUpperCase() + "^" + finalSpawnReason.toUpperCase());
                mainGetter.getConfig().set("MobsDisabled", disabledMobs);
                mainGetter.saveConfig();
                mainGetter.refreshDisabledMobs();
                removesMobsIfNeeded();
                PluginMessenger.sendMessage(sender, "Successfully disabled the entity " + ChatColor.YELLOW + finalMob + ChatColor.WHITE + " with the spawn reason " + ChatColor.YELLOW + finalSpawnReason + ChatColor.WHITE + ".");
            }
        });
    }

    /**
     * Checks if param player is in chat mode
     *
     * @param player Player to check
     * @return Wether the player is in chat mode or not
     */
    public static boolean isPlayerInChatMode(Player player) {
        // Player entries are keyed by the UUID string, not by player name.
        return SpecificMobDisable.getPlayersChatModeQuestions().containsKey(player.getUniqueId().toString());
    }

    /**
     * Checks if the param sender is in chat mode
     *
     * @param sender to check
     * @return Wether the sender is in chat mode or not
     */
    public static boolean isCommandSenderInChatMode(CommandSender sender) {
        // Looks up by name, so it only finds entries added through addNameToChatMode. Player
        // entries are keyed by UUID string.
        return SpecificMobDisable.getPlayersChatModeQuestions().containsKey(sender.getName());
    }

    /**
     * Reloads (resets) players that are in chat mode
     */
    public static void reloadPlayersChatModeQuestions() {
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            if (SpecificMobDisable.getPlayersChatModeQuestions().containsKey(player.getUniqueId().toString())) {
                PluginMessenger.sendErrorMessage(player, "The server reloads (or is shutting down) for some reason, so your action is aborted.");
                Multimap<String, String> multimap = SpecificMobDisable.getPlayersChatModeQuestions();
                // Same four-value rule as removePlayerFromChatMode. Only online players are
                // visited, so entries keyed by a plain sender name stay in the multimap.
                Object[] collection = multimap.get(player.getUniqueId().toString()).toArray();
                multimap.remove(player.getUniqueId().toString(), collection[0].toString());
                multimap.remove(player.getUniqueId().toString(), collection[1].toString());
                multimap.remove(player.getUniqueId().toString(), collection[2].toString());
                multimap.remove(player.getUniqueId().toString(), collection[3].toString());
            }
        }
    }

    /**
     * Removes param player from chat mode
     *
     * @param player to remove
     */
    public static void removePlayerFromChatMode(Player player) {
        // Chat mode stores four values per key, so this reads indexes 0 to 3. A key with fewer
        // than four values makes the array access throw ArrayIndexOutOfBoundsException. Each
        // remove(key, value) drops one key-value pair, and the key disappears once all four are
        // gone.
        Multimap<String, String> multimap = SpecificMobDisable.getPlayersChatModeQuestions();
        Object[] collection = multimap.get(player.getUniqueId().toString()).toArray();
        multimap.remove(player.getUniqueId().toString(), collection[0].toString());
        multimap.remove(player.getUniqueId().toString(), collection[1].toString());
        multimap.remove(player.getUniqueId().toString(), collection[2].toString());
        multimap.remove(player.getUniqueId().toString(), collection[3].toString());
    }

    /**
     * Removes a name from chat mode
     *
     * @param name to remove
     */
    public static void removeNameFromChatMode(String name) {
        // Same four-value rule as removePlayerFromChatMode, keyed by sender name rather than UUID.
        Multimap<String, String> multimap = SpecificMobDisable.getPlayersChatModeQuestions();
        Object[] collection = multimap.get(name).toArray();
        multimap.remove(name, collection[0].toString());
        multimap.remove(name, collection[1].toString());
        multimap.remove(name, collection[2].toString());
        multimap.remove(name, collection[3].toString());
    }

    /**
     * Adds param player into chat mode
     *
     * @param player
     * @param question
     */
    public static void addPlayerToChatMode(Player player, String question, String mob, String worldOrSpawnReason, String questionId) {
        // Four puts per question: question, mob, worldOrSpawnReason, questionId. The removal
        // helpers read exactly four values back, so this count must stay in step with them.
        SpecificMobDisable.getPlayersChatModeQuestions().put(player.getUniqueId().toString(), question);
        SpecificMobDisable.getPlayersChatModeQuestions().put(player.getUniqueId().toString(), mob);
        SpecificMobDisable.getPlayersChatModeQuestions().put(player.getUniqueId().toString(), worldOrSpawnReason);
        SpecificMobDisable.getPlayersChatModeQuestions().put(player.getUniqueId().toString(), questionId);
    }

    /**
     * Adds a name into chat mode
     *
     * @param name
     * @param question
     */
    public static void addNameToChatMode(String name, String question, String mob, String worldOrSpawnReason, String questionId) {
        // Name-keyed variant for senders without a UUID, such as the console.
        // isCommandSenderInChatMode looks these up by getName().
        SpecificMobDisable.getPlayersChatModeQuestions().put(name, question);
        SpecificMobDisable.getPlayersChatModeQuestions().put(name, mob);
        SpecificMobDisable.getPlayersChatModeQuestions().put(name, worldOrSpawnReason);
        SpecificMobDisable.getPlayersChatModeQuestions().put(name, questionId);
    }

    /**
     * Enables mob globally
     *
     * @param mob        Mob to enable globally
     * @param mainGetter An instance of the main plugin class
     */
    public static void enableMob(String mob, CommandSender sender, SpecificMobDisable mainGetter) {
        mob = mob.toUpperCase();
        if (!mobIsDisabled(mob)) {
            PluginMessenger.sendErrorMessage(sender, "The mob " + ChatColor.YELLOW + mob + ChatColor.RED + " isn't disabled, so I can't enable it. Have you disabled it in combination with a world and or a spawn reason?");
            return;
        }
        String disabledMob = mob;
        Threading.async(new BukkitRunnable() {
            @Override
            public void run() {
                List<String> disabledMobs = fixDefaultConfig(mainGetter);
                // List.remove(Object) drops only the first entry equal to disabledMob, so a
                // duplicated global entry still leaves the mob disabled after refresh.
                disabledMobs.remove(disabledMob);
                mainGetter.getConfig().set("MobsDisabled", disabledMobs);
                mainGetter.saveConfig();
                mainGetter.refreshDisabledMobs();
                PluginMessenger.sendMessage(sender, "Successfully enabled the entity " + ChatColor.YELLOW + disabledMob + ChatColor.WHITE + ".");
            }
        });
    }

    /**
     * Enables mob in a world
     *
     * @param mob   Mob to enable
     * @param world World to enable the mob in
     */
    public static void enableMob(String mob, String world, CommandSender sender, SpecificMobDisable mainGetter) {
        mob = mob.toUpperCase();
        if (!mobIsDisabled(mob, world)) {
            PluginMessenger.sendErrorMessage(sender, "The mob " + ChatColor.YELLOW + mob + ChatColor.RED + " isn't disabled in the world " + ChatColor.YELLOW + world + ChatColor.RED + ", so I can't enable it.");
            return;
        }
        String disabledMob = mob.toUpperCase() + "*" + world;
        String finalMob = mob;
        Threading.async(new BukkitRunnable() {
            @Override
            public void run() {
                List<String> disabledMobs = fixDefaultConfig(mainGetter);
                disabledMobs.remove(disabledMob);
                mainGetter.getConfig().set("MobsDisabled", disabledMobs);
                mainGetter.saveConfig();
                mainGetter.refreshDisabledMobs();
                PluginMessenger.sendMessage(sender, "Successfully enabled the entity " + ChatColor.YELLOW + finalMob + ChatColor.WHITE + " in the world " + ChatColor.YELLOW + world + ChatColor.WHITE + ".");
            }
        });
    }

    /**
     * Enables mob from an spawn reason
     *
     * @param mob         Mob to enable
     * @param spawnReason Spawn reason to enable
     */
    public static void enableMobWithSpawnReason(String mob, String spawnReason, CommandSender sender, SpecificMobDisable mainGetter) {
        mob = mob.toUpperCase();
        spawnReason = spawnReason.toUpperCase();
        if (!mobIsDisabledWithSpawnReason(mob, spawnReason)) {
            PluginMessenger.sendErrorMessage(sender, "The mob " + ChatColor.YELLOW + mob + ChatColor.RED + " isn't disabled with the spawn reason " + ChatColor.YELLOW + spawnReason + ChatColor.RED + ", so I can't enable it.");
            return;
        }
        String disabledMob = mob.toUpperCase() + "^" + spawnReason;
        String finalMob = mob;
        String finalSpawnReason = spawnReason;
        Threading.async(new BukkitRunnable() {
            @Override
            public void run() {
                List<String> disabledMobs = fixDefaultConfig(mainGetter);
                disabledMobs.remove(disabledMob);
                mainGetter.getConfig().set("MobsDisabled", disabledMobs);
                mainGetter.saveConfig();
                mainGetter.refreshDisabledMobs();
                PluginMessenger.sendMessage(sender, "Successfully enabled the entity " + ChatColor.YELLOW + finalMob + ChatColor.WHITE + " with the spawn reason " + ChatColor.YELLOW + finalSpawnReason + ChatColor.WHITE + ".");
            }
        });
    }

    /**
     * Enables a mob in a world with a certain spawn reason
     *
     * @param mob         Mob to enable in the certain world with the certain spawn reason
     * @param world       World to enable the mob in, with the certain spawn reason
     * @param spawnReason Spawn reason for the mob
     */
    public static void enableMob(String mob, String world, String spawnReason, CommandSender sender, SpecificMobDisable mainGetter) {
        mob = mob.toUpperCase();
        spawnReason = spawnReason.toUpperCase();
        if (!mobIsDisabled(mob, world, spawnReason)) {
            PluginMessenger.sendErrorMessage(sender, "The mob " + ChatColor.YELLOW + mob + ChatColor.RED + " isn't disabled in the world " + ChatColor.YELLOW + world + ChatColor.RED + " with the spawn reason " + ChatColor.YELLOW + spawnReason + ChatColor.RED + ", so I can't enable it.");
            return;
        }
        // The removal key must match the stored entry string exactly, including the world's case
        // and the uppercase reason.
        String disabledMob = mob + "*" + world + "^" + spawnReason;
        String finalMob = mob;
        String finalSpawnReason = spawnReason;
        Threading.async(new BukkitRunnable() {
            @Override
            public void run() {
                List<String> disabledMobs = fixDefaultConfig(mainGetter);
                disabledMobs.remove(disabledMob);
                mainGetter.getConfig().set("MobsDisabled", disabledMobs);
                mainGetter.saveConfig();
                mainGetter.refreshDisabledMobs();
                PluginMessenger.sendMessage(sender, "Successfully enabled the entity " + ChatColor.YELLOW + finalMob + ChatColor.WHITE + " in the world " + ChatColor.YELLOW + world + ChatColor.WHITE + " with the spawn reason " + ChatColor.YELLOW + finalSpawnReason + ChatColor.WHITE + ".");
            }
        });
    }

    /**
     * Checks if param potentialWorld is the name of a world loaded on this server
     *
     * @param potentialWorld String to check
     * @return Wether the param potentialWorld is a valid world or not
     */
    public static boolean isValidWorld(String potentialWorld) {
        for (World world : Bukkit.getServer().getWorlds()) {
            // World names are matched case-sensitively against the worlds currently loaded.
            if (world.getName().equals(potentialWorld)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if potentialSpawnReason is an valid spawn reason
     *
     * @param potentialSpawnReason A String to check
     * @return Wether potentialSpawnReason is an valid spawn reason or not
     */
    public static boolean isValidSpawnReason(String potentialSpawnReason) {
        for (CreatureSpawnEvent.SpawnReason spawnReason : CreatureSpawnEvent.SpawnReason.values()) {
            // Compared against the uppercase enum name without changing the input, so callers must
            // uppercase first: "spawner" returns false, "SPAWNER" returns true.
            if (spawnReason.toString().toUpperCase().equals(potentialSpawnReason)) return true;
        }
        return false;
    }

    /**
     * Checks if param entityName is a entity that currently doesn't exist in EntityType
     *
     * @param entityName The entity you want to check
     * @return Wether the entity is different from the list in EntityType or not
     */
    public static boolean isNew(String entityName) {
        // Case-insensitive comparison against every EntityType constant. Any string not among
        // them, including an empty one, returns true.
        for (EntityType entityType : EntityType.values()) {
            if (entityName.equalsIgnoreCase(entityType.toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if worldName is a valid world whose name also equals a lowercase spawn reason name.
     *
     * @param worldName The name to check
     * @return Whether the worldName is really an spawn reason or not
     */
    public static boolean worldNameIsSpawnReason(String worldName) {
        if (isValidWorld(worldName)) {
            // True only for a loaded world whose name equals a spawn reason in lowercase. A world
            // named "spawner" qualifies, but one named "Spawner" does not.
            return toLowerCaseStringList(Arrays.<Object>asList(CreatureSpawnEvent.SpawnReason.values())).contains(worldName);
        } else {
            return false;
        }
    }

    /**
     * Casts the param list to a String list, and makes every string part of the list a lowercase string.
     *
     * @param list list to cast to string, then to lowercase string
     */
    public static List<String> toLowerCaseStringList(List<Object> list) {
        List<String> stringList = new ArrayList<>();
        for (Object object : list) {
            // Each element's toString() is lowercased, so a null element throws
            // NullPointerException.
            stringList.add(object.toString().toLowerCase());
        }
        return stringList;
    }

}
