/*
 * Runs disablemob, enablemob, disabledmobs and the disable-all switch end to end: each command
 * edits MobsDisabled in config.yml, and summon shows whether a spawn is cancelled. Entries take
 * four forms: MOB, MOB*world, MOB^REASON and MOB*world^REASON. When a world's name is also a spawn
 * reason, the command stops and asks. The next console or player line is then taken as the answer,
 * 0 for the world and 1 for the reason, rather than running as a command or being sent as chat.
 */
package me.braromex.specificmobdisable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.junit.jupiter.api.Test;

class DisableEnableTest extends StandInTest {
    /**
     * One entry of each form. The last one is written in lower case, yet 'smd em sheep nether
     * spawner' still finds and removes it.
     */
    private static final String FOUR_RULES = "MobsDisabled:\n- ZOMBIE\n- COW*world\n- PIG^SPAWNER\n- sheep*nether^spawner\n";

    @Test
    void disablemobStoresEachFormAndCancelsOnlyMatchingSpawns() throws Exception {
        start("world", "nether");
        assertTrue(run("smd dm zombie").contains("Successfully disabled the entity ZOMBIE."));
        // The second word decides the form: a loaded world adds *world and a spawn reason adds
        // ^REASON. The world is kept as typed and the reason is uppercased, so 'sheep nether
        // spawner' becomes SHEEP*nether^SPAWNER.
        run("smd dm cow world", "smd dm pig spawner", "smd dm sheep nether spawner");
        assertEquals(List.of("ZOMBIE", "COW*world", "PIG^SPAWNER", "SHEEP*nether^SPAWNER"), mobsDisabled());

        // A spawn is cancelled only when it matches every part an entry names. ZOMBIE applies
        // everywhere, COW only in world, PIG only from SPAWNER, and SHEEP only when both nether
        // and SPAWNER match.
        assertNull(summon("ZOMBIE nether"));
        assertNull(summon("COW world"));
        assertNotNull(summon("COW nether"));
        assertNull(summon("PIG nether SPAWNER"));
        assertNotNull(summon("PIG world NATURAL"));
        assertNull(summon("SHEEP nether SPAWNER"));
        assertNotNull(summon("SHEEP world SPAWNER"));

        assertTrue(run("smd dm zombie").contains("The mob ZOMBIE is already disabled."));
        assertTrue(run("smd dm").contains("You haven't entered enough commands."));
    }

    @Test
    void enablemobRemovesEachFormAndLetsTheMobSpawn() throws Exception {
        writeConfig(FOUR_RULES);
        start("world", "nether");
        assertTrue(run("smd em zombie").contains("Successfully enabled the entity ZOMBIE."));
        assertNotNull(summon("ZOMBIE"));
        run("smd em cow world");
        assertNotNull(summon("COW world"));
        assertTrue(run("smd em pig spawner").contains("Successfully enabled the entity PIG with the spawn reason SPAWNER."));
        assertNotNull(summon("PIG world SPAWNER"));
        run("smd em sheep nether spawner");
        assertNotNull(summon("SHEEP nether SPAWNER"));
        assertEquals(List.of(), mobsDisabled());

        assertTrue(run("smd em zombie").contains("The mob ZOMBIE isn't disabled, so I can't enable it."));
        // 'farm' is neither a loaded world nor a spawn reason, so it is rejected rather than read
        // as either.
        assertTrue(run("smd em zombie farm").contains("isn't an already existing world and also isn't a valid spawn reason"));
    }

    @Test
    void aWorldNamedLikeASpawnReasonMakesDisablemobAsk() throws Exception {
        start("world", "spawner");
        // The world 'spawner' equals the SPAWNER reason when case is ignored, so the command asks
        // first; answering 0 stores ZOMBIE*spawner.
        assertTrue(run("smd dm zombie spawner").contains("Did you mean this as a world or as a spawn reason?"));
        assertTrue(run("0").contains("Successfully disabled the entity ZOMBIE in the world spawner."));
        // Answering 1 picks the reason and stores COW^SPAWNER.
        run("smd dm cow spawner", "1");
        // Any other answer is refused and nothing is stored for PIG, as the final list shows.
        String printed = run("smd dm pig spawner", "2");
        assertTrue(printed.contains("2 is not a valid answer."));
        assertFalse(printed.contains("Unknown command"), "the answer does not run as a command");

        // A player is also offered a cancel link, and his answer '1' is used up as the answer,
        // storing SHEEP^SPAWNER.
        assertTrue(run("@Steve /smd dm sheep spawner").contains("[click: /smd clickbutton cancel]"));
        assertFalse(run("@Steve 1").contains("<Steve> 1"), "the answer is not chat");
        assertEquals(List.of("ZOMBIE*spawner", "COW^SPAWNER", "SHEEP^SPAWNER"), mobsDisabled());
    }

    @Test
    void aWorldNamedLikeASpawnReasonMakesEnablemobAsk() throws Exception {
        writeConfig("MobsDisabled:\n- ZOMBIE*SPAWNER\n- COW^SPAWNER\n");
        // The world name here is written exactly like the reason, in upper case, and the question
        // still comes up. Answering 0 removes ZOMBIE*SPAWNER as a world entry, and the player's 1
        // removes COW^SPAWNER.
        start("world", "SPAWNER");
        assertTrue(run("smd em zombie SPAWNER").contains("did you mean this as a world or as a spawn reason"));
        run("0");
        run("@Steve /smd em cow SPAWNER");
        assertTrue(run("@Steve 1").contains("Successfully enabled the entity COW with the spawn reason SPAWNER."));
        assertEquals(List.of(), mobsDisabled());
    }

    @Test
    void theCancelButtonEndsTheQuestionForAnOpOnly() throws Exception {
        start("world", "spawner");
        run("op Steve", "@Steve /smd dm zombie spawner");
        // Once the question is cancelled, Steve's later '0' shows as ordinary chat, and nothing is
        // stored.
        assertTrue(run("@Steve /smd clickbutton cancel").contains("Successfully cancelled your action."));
        assertTrue(run("@Steve 0").contains("<Steve> 0"));
        assertEquals(List.of(), mobsDisabled());

        assertTrue(run("smd clickbutton cancel").contains("You must be a player to execute this command."));
        // Alex is a new player who is not op, so the button is refused.
        assertTrue(run("@Alex /smd clickbutton cancel").contains("you don't have the permission to do that"));
    }

    @Test
    void disabledmobsListsTheEntries() throws Exception {
        start("world");
        assertTrue(run("smd disabledmobs").contains("Currently there aren't mobs disabled."));
        run("smd dm zombie", "smd dm cow world", "smd dm pig natural");
        // Entries are joined with ' | ' in the order they were added, and 'natural' is uppercased
        // as a reason.
        assertTrue(run("smd dms").contains("ZOMBIE | COW*world | PIG^NATURAL"));
    }

    @Test
    void disableallmobsCancelsEverySpawnButAPlayersUntilEnableallmobs() throws Exception {
        start("world");
        assertTrue(run("smd dam").contains("Successfully disabled all mobs!"));
        assertNull(summon("COW"));
        // A player spawn event is built by hand and fired through the plugin manager, and it stays
        // uncancelled while all mobs are disabled.
        CreatureSpawnEvent playerSpawn = new CreatureSpawnEvent(server.getPlayer("Steve"), SpawnReason.DEFAULT);
        server.getPluginManager().callEvent(playerSpawn);
        assertFalse(playerSpawn.isCancelled());
        assertTrue(run("smd dam").contains("The disable all mobs setting is already enabled."));

        assertTrue(run("smd eam").contains("Successfully disabled the disabled all mobs setting!"));
        assertNotNull(summon("COW"));
        assertTrue(run("smd eam").contains("The disable all mobs setting is already disabled."));
    }
}
