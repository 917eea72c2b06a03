/*
 * Covers what the plugin does across start, stop and restart: writing the default config,
 * upgrading an older one, and keeping per-entity records in files under plugins/. Entities outlive
 * a restart because each world saves their type and UUID at shutdown and reloads them without
 * firing spawn events. Only the plugin's saved records can then tell a later removal pass how an
 * entity spawned and whether it was force-summoned.
 */
package me.braromex.specificmobdisable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class LifecycleTest extends StandInTest {

    @Test
    void firstStartWritesTheConfigAndShutdownDisables() throws Exception {
        String printed = start("world");
        assertTrue(printed.contains("I'm enabled on v1.0.0."), printed);
        // On first start the config written to disk equals the config.yml among the build's
        // classes, which are loaded from ../classes.
        assertEquals(Files.readString(Path.of("../classes/config.yml")), Files.readString(CONFIG.toPath()));

        assertTrue(stop().contains("I'm disabled."));
    }

    @Test
    void aConfigMissingSectionsIsUpgradedAndBackedUp() throws Exception {
        // This config lacks AllMobsDisabled and bStats. Start adds them as false and true, keeps
        // the user's own keys, and copies the original text to backup.config.yml.
        String old = "MobsDisabled:\n- COW\nForcedRemoveMode: true\n";
        writeConfig(old);
        start("world");

        YamlConfiguration config = YamlConfiguration.loadConfiguration(CONFIG);
        assertEquals(List.of("COW"), config.getStringList("MobsDisabled"));
        assertTrue(config.getBoolean("ForcedRemoveMode"));
        assertEquals(Boolean.FALSE, config.get("AllMobsDisabled"));
        assertEquals(Boolean.TRUE, config.get("bStats"));
        assertEquals(old, Files.readString(Path.of("plugins/SpecificMobDisable/backup.config.yml")));
        assertNull(summon("COW"), "the user's own rule is still read");
    }

    @Test
    void aRestartKeepsSpawnReasonsAndForceSummonMarks() throws Exception {
        start("world");
        // Of these four, only the spawner zombie and the plain cow match the rules set before the
        // restart. The natural zombie is outside ZOMBIE^SPAWNER, and the forced cow is exempt from
        // COW.
        String fromSpawner = summon("ZOMBIE world SPAWNER");
        String natural = summon("ZOMBIE world NATURAL");
        String forced = forceSummon("Steve", "cow");
        String cow = summon("COW");

        stop();
        // ForcedRemoveMode is on after the restart, and the 20 ticks give the removal pass a
        // chance to run.
        writeConfig("MobsDisabled:\n- ZOMBIE^SPAWNER\n- COW\nForcedRemoveMode: true\nAllMobsDisabled: false\nbStats: true\n");
        start("world");
        ticks(20);

        // The spawner zombie can only be removed if its SPAWNER reason was saved at stop and read
        // back, and the forced cow survives the COW rule only through its saved mark.
        assertFalse(exists(fromSpawner));
        assertTrue(exists(natural));
        assertTrue(exists(forced));
        assertFalse(exists(cow));
    }

    @Test
    void aDeathForgetsTheSpawnReasonAndTheForceSummonMark() throws Exception {
        start("world");
        String zombie = summon("ZOMBIE");
        String cow = forceSummon("Steve", "cow");
        String pig = forceSummon("Steve", "pig");
        // Killing the zombie and the forced cow must drop their records, while the living pig
        // keeps its entries in both files.
        run("kill ZOMBIE", "kill COW");
        stop();

        String reasons = savedSpawnReasons();
        assertTrue(reasons.contains(pig));
        assertFalse(reasons.contains(zombie));
        assertFalse(reasons.contains(cow));
        String forced = Files.readString(forceSummonFile());
        assertTrue(forced.contains(pig));
        assertFalse(forced.contains(cow));
    }

    /**
     * Walks every folder under plugins/ for the first file ending in .dc, and fails the test if
     * there is none.
     */
    private static Path forceSummonFile() throws IOException {
        try (Stream<Path> paths = Files.walk(new File("plugins").toPath())) {
            Path file = paths.filter(path -> path.toString().endsWith(".dc")).findFirst().orElse(null);
            assertNotNull(file);
            return file;
        }
    }
}
