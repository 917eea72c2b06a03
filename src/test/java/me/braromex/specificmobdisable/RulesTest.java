/*
 * Checks how config entries are matched: the mob part loosely, world names exactly with their
 * case, and spawn reasons ignoring case. Also checks how saving after a command rewrites existing
 * entries.
 */
package me.braromex.specificmobdisable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class RulesTest extends StandInTest {

    @Test
    void entriesMatchMobsLooselyWorldsExactlyAndSpawnReasonsIgnoringCase() throws Exception {
        writeConfig("MobsDisabled:\n- iron_golem\n- COW*World\n- PIG^spawner\n- SHEEP*world_nether\n- SHEEP^BREEDING\n- BAT*world_nether^NATURAL\n");
        start("world", "world_nether");
        assertNull(summon("IRON_GOLEM"), "\"Iron Golem\" matches iron_golem");
        // 'World' differs from the loaded 'world' only in case, so this cow is allowed to spawn.
        assertNotNull(summon("COW world"));
        assertNull(summon("PIG world SPAWNER"));
        assertNull(summon("SHEEP world_nether"));
        assertNull(summon("SHEEP world BREEDING"));
        assertNotNull(summon("SHEEP world"), "scoped entries are not global");
        assertTrue(run("smd em sheep").contains("The mob SHEEP isn't disabled"));
        assertNull(summon("BAT world_nether NATURAL"));
        assertNotNull(summon("BAT world NATURAL"));
        assertNotNull(summon("BAT world_nether SPAWNER"));
    }

    @Test
    void aGlobalDisableUppercasesAllButTheWorldOnceAWorldIsPresent() throws Exception {
        writeConfig("MobsDisabled:\n- zombie*Farm^breeding\n- cow^breeding\n");
        start("world");
        run("smd dm pig");
        // Adding PIG rewrites the whole list, uppercasing mob and reason in old entries, while the
        // world Farm keeps its case although no such world is loaded.
        assertEquals(List.of("ZOMBIE*Farm^BREEDING", "COW^BREEDING", "PIG"), mobsDisabled());
    }
}
