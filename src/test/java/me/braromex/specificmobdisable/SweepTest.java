/*
 * Tests the removal pass that runs while ForcedRemoveMode is true. After a start or reload and
 * some ticks, entities already in a world that match a rule are removed, judged by the spawn
 * reason the plugin recorded when they spawned. Force-summoned entities and players are kept, even
 * with all mobs disabled. Removed entities also leave the saved spawn-reason file. Entities that
 * are not living spawn through EntitySpawnEvent, which carries no spawn reason.
 */
package me.braromex.specificmobdisable;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class SweepTest extends StandInTest {
    /**
     * A full config with an empty list; tests replace '[]' with an inline YAML list to set the
     * rules.
     */
    private static final String FORCED_REMOVE_MODE = "MobsDisabled: []\nForcedRemoveMode: true\nAllMobsDisabled: false\nbStats: true\n";

    @Test
    void forcesummonSpawnsADisabledMobThatTheSweepKeeps() throws Exception {
        writeConfig(FORCED_REMOVE_MODE.replace("[]", "[ZOMBIE, ARROW]"));
        start("world");
        assertNull(summon("ZOMBIE"));
        // This call only checks the message. forceSummon then makes another entity and finds its
        // UUID by comparing entity lists before and after.
        assertTrue(run("@Steve /smd fs zombie").contains("Successfully force summoned an entity of the type ZOMBIE."));
        String zombie = forceSummon("Steve", "zombie");
        String arrow = forceSummon("Steve", "arrow");
        // ZOMBIE and ARROW are both disabled, yet the force-summoned ones are still there after 20
        // ticks.
        ticks(20);
        assertTrue(exists(zombie));
        assertTrue(exists(arrow));

        assertTrue(run("smd fs zombie").contains("You must be a player to execute this command."));
        assertTrue(run("@Steve /smd fs dragon").contains("The mob dragon isn't a valid Minecraft mob."));
    }

    @Test
    void reloadReadsTheEditedConfigAndStartsTheSweep() throws Exception {
        start("world");
        String cow = summon("COW");
        // The cow spawns while nothing is disabled, so only the pass started by reload can remove
        // it.
        ticks(20);
        writeConfig(FORCED_REMOVE_MODE.replace("[]", "[COW]"));
        assertTrue(run("smd reload").contains("Successfully reloaded the plugin!"));
        assertNull(summon("COW"));
        ticks(20);
        assertFalse(exists(cow));
    }

    @Test
    void theSweepRemovesMobsThatMatchAGlobalAWorldOrARecordedSpawnReasonRule() throws Exception {
        writeConfig(FORCED_REMOVE_MODE);
        start("world", "nether");
        // Six entities spawn before any rule exists. The reload then adds one rule of each form;
        // the cow in world and the natural pig fall outside them all.
        String zombie = summon("ZOMBIE");
        String cowInNether = summon("COW nether");
        String cowInWorld = summon("COW world");
        String pigFromSpawner = summon("PIG world SPAWNER");
        String naturalPig = summon("PIG world NATURAL");
        String villagerFromEgg = summon("VILLAGER world SPAWNER_EGG");
        writeConfig(FORCED_REMOVE_MODE.replace("[]", "[ZOMBIE, COW*nether, PIG^SPAWNER, VILLAGER*world^SPAWNER_EGG]"));
        run("smd reload");
        ticks(20);

        assertFalse(exists(zombie));
        assertFalse(exists(cowInNether));
        assertFalse(exists(pigFromSpawner));
        assertFalse(exists(villagerFromEgg));
        assertTrue(exists(cowInWorld));
        assertTrue(exists(naturalPig));
        stop();
        String reasons = savedSpawnReasons();
        // Removed entities no longer appear in the saved reasons, while the kept natural pig does.
        for (String removed : List.of(zombie, cowInNether, pigFromSpawner, villagerFromEgg)) assertFalse(reasons.contains(removed));
        assertTrue(reasons.contains(naturalPig));
    }

    @Test
    void withAllMobsDisabledTheSweepKeepsOnlyPlayersAndForceSummonedEntities() throws Exception {
        writeConfig(FORCED_REMOVE_MODE);
        start("world");
        String cow = summon("COW");
        String arrow = summon("ARROW");
        String forced = forceSummon("Steve", "pig");
        // Disabling all mobs removes even the arrow, which is not a living entity, and leaves only
        // the forced pig and the player.
        run("smd dam");
        ticks(20);

        assertFalse(exists(cow));
        assertFalse(exists(arrow));
        assertTrue(exists(forced));
        assertTrue(run("entities").contains(" PLAYER Steve "));
    }

    @Test
    void entitiesThatAreNotAliveFollowGlobalAndWorldRules() throws Exception {
        start("world", "nether");
        // A second word naming a world stores SNOWBALL*nether.
        run("smd dm arrow", "smd dm snowball nether");
        assertNull(summon("ARROW"));
        assertNull(summon("SNOWBALL nether"));
        assertNotNull(summon("SNOWBALL world"));
    }
}
