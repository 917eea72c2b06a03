package me.braromex.specificmobdisable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

/*
 * Use this class to handle forcefully spawned entities.
 */

public class ForceSummonManager {
    private final List<String> forcedMobsIDs ;

    private final List<String> mobsToHandle;

    // **
    // Here we add the uuids of the force spawned mobs
    // **

    private final List<String> forceSummonedMobs;

    public ForceSummonManager() {
        this.forcedMobsIDs = new ArrayList<>();
        this.mobsToHandle = new ArrayList<>();
        this.forceSummonedMobs = new ArrayList<>();
    }

    public void spawnMob(CommandSender whoToSend, String mobName, Location location, String worldname) {
        // **
        // Spawn the mob at the given location, or drop it as an item if it isn't an entity type.
        // **

        try {
            // This call only tests the name. An unknown name throws IllegalArgumentException,
            // which sends control to the item branch below.
            EntityType.valueOf(mobName.toUpperCase());

            try {
                // Spawn checking stays off only for the single spawn call. The finally block turns
                // it back on even when the spawn fails.
                SpecificMobDisable.disableSpawnChecking(); // Use the the designated methods within the plugin class to
                                                     // safely create an entity
                Entity ent = Objects.requireNonNull(Bukkit.getServer().getWorld(worldname))
                        .spawnEntity(location, EntityType.valueOf(mobName.toUpperCase()));
                // The UUID is stored as a string so it can be written one per line by dispose and
                // read back by init.
                this.forceSummonedMobs.add(ent.getUniqueId().toString());
            } catch (Exception e) {
                // Any failure here, such as an unloaded world, is reported as a missing mob.
                PluginMessenger.sendErrorMessage(whoToSend,"The mob: " + ChatColor.YELLOW + mobName + ChatColor.RED + " doesn't exist");
            } finally {
                SpecificMobDisable.enableSpawnChecking();
            }
        } catch (IllegalArgumentException err) {
            try {
                SpecificMobDisable.disableSpawnChecking();
                // Names that are not entity types are tried as a Material and dropped as an item
                // entity. Its UUID is recorded just like a spawned mob's.
                Entity entity = Objects.requireNonNull(Bukkit.getServer().getWorld(worldname)).dropItemNaturally(location,
                        new ItemStack(Material.valueOf(mobName.toUpperCase())));
                this.forceSummonedMobs.add(entity.getUniqueId().toString());
            } catch (Exception ignored) {
                PluginMessenger.sendErrorMessage(whoToSend,
                        "The mob: " + ChatColor.YELLOW + mobName + ChatColor.RED + " doesn't exist.");
            } finally {
                SpecificMobDisable.enableSpawnChecking();
            }
        }
    }

    /**
     * This must run before dispose. It loads the UUIDs saved at the previous shutdown, then
     * deletes the file so the same list is not loaded twice.
     */
    public void init() {
        // **
        // This gets all the already forcesummoned mob uuids created from the previous
        // session (or the session it reloaded from).
        // ***

        File forceSummonedWorkDir = new File(SpecificMobDisable.getPluginDataFolder() + "\\WorkDir");
        File forceSummonedMobsUuidFile = new File(
                SpecificMobDisable.getPluginDataFolder() + "\\WorkDir\\ForceSummonedMobsUuids.dc");

        // delete() only succeeds on an empty directory. A WorkDir that still holds the UUID file
        // survives, and mkdirs recreates it if it was removed.
        if (!forceSummonedWorkDir.delete()) {
            forceSummonedWorkDir.mkdirs();
        }

        // Each line of the file becomes one entry in the list. Blank lines are added as well.
        if (forceSummonedMobsUuidFile.exists()) {
            try {
                FileReader fileReader = new FileReader(forceSummonedMobsUuidFile);
                BufferedReader bufferedReader = new BufferedReader(fileReader);

                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    this.forceSummonedMobs.add(line);
                }

                bufferedReader.close();
                fileReader.close();
                forceSummonedMobsUuidFile.delete();

                try {
                    // listFiles() returns null if the directory is missing, and the catch below
                    // absorbs that.
                    for (File file : forceSummonedWorkDir.listFiles()) {
                        if (file.getName().endsWith(".dc")) {
                            file.delete();
                        }
                    }
                } catch (NullPointerException ignored) {
                }
            } catch (IOException err) {
                PluginMessenger.sendConsoleErrorMessage("Something went wrong when trying to read the uuid file located at "
                        + forceSummonedMobsUuidFile + ". Error: " + err.getMessage() + "Exact error: "
                        + Arrays.toString(err.getStackTrace()));
            }
        }
    }

    public void dispose() {
        // **
        // Saves the force summoned mob uuids into a file so they can be loaded up on the next init
        // **

        if (!this.forceSummonedMobs.isEmpty()) {
            File forceSummonedWorkDir = new File(SpecificMobDisable.getPluginDataFolder() + "\\WorkDir");
            if (!forceSummonedWorkDir.exists()) {
                forceSummonedWorkDir.mkdirs();
            }
            File forceSummonedMobsUuidFile = new File(
                    SpecificMobDisable.getPluginDataFolder() + "\\WorkDir\\ForceSummonedMobsUuids.dc");

            try {
                if (!forceSummonedMobsUuidFile.exists()) {
                    forceSummonedMobsUuidFile.createNewFile();
                }
                // FileWriter truncates the file, so it holds only the current list, one UUID per
                // line.
                FileWriter fileWriter = new FileWriter(forceSummonedMobsUuidFile);

                for (String uuid : this.forceSummonedMobs) {
                    fileWriter.write(uuid + "\n");
                }
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException err) {
                PluginMessenger.sendConsoleErrorMessage("Something went wrong when trying to dispose the ForceSummonedMobUuids to a file. Error: "
                                + err.getMessage() + "Exact error: " + Arrays.toString(err.getStackTrace()));
            }
        }
    }

    /**
     * This returns the live list itself, so changes made by callers change what gets saved.
     */
    public List<String> getForceSummonedMobs() {
        return this.forceSummonedMobs;
    }

    /**
     * This is a linear scan with exact, case-sensitive string equality against the stored UUID
     * strings.
     */
    public boolean mobIsForceSummoned(String mobUuid) {
        for (String uuid : this.forceSummonedMobs) {
            if (uuid.equals(mobUuid)) {
                return true;
            }
        }
        return false;
    }
}
