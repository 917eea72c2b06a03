/*
 * Drives the plugin's command handling through console lines and checks the printed text. A
 * misspelled subcommand gets a suggestion: plain text for the console, a click link for a player.
 * When several subcommands score equally, they are all listed in one message. With a three-way tie
 * or no match, the unknown-subcommand text is printed instead. Tab completion is checked word by
 * word: subcommand names and aliases, then mobs, worlds and spawn reasons, then the config's own
 * entries for enablemob.
 */
package me.braromex.specificmobdisable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandsTest extends StandInTest {
    /**
     * Exact text printed when no suggestion is chosen; it is matched with contains, so any prefix
     * or colour codes around it do not matter.
     */
    private static final String UNKNOWN = "That is an unknown sub command. Enter the command '/help specificmobdisable'";

    @Test
    void suggestionsScoreTheSubcommandsAndHelpListsThem() throws Exception {
        start("world");
        assertTrue(run("smd disablemb").contains("Did you mean the command /specificmobdisable disablemob?"));
        assertTrue(run("@Steve /smd disablemb").contains("[click: /specificmobdisable disablemob]"));

        // 'enable' is equally close to enablemob and enableallmobs, so both appear with a '?'. The
        // prefix occurring only once shows that the tie came as one message, not two.
        String tie = run("smd enable");
        assertTrue(tie.contains("/specificmobdisable enablemob ?") && tie.contains("/specificmobdisable enableallmobs ?")
                && tie.indexOf("[SpecificMobDisable]") == tie.lastIndexOf("[SpecificMobDisable]"), tie);
        String playerTie = run("@Steve /smd f");
        assertTrue(playerTie.contains("[click: /specificmobdisable fs]") && playerTie.contains("[click: /specificmobdisable forcesummon]"), playerTie);
        assertTrue(run("smd dis").contains(UNKNOWN), "three equal matches give no suggestion");
        assertTrue(run("smd xyz").contains(UNKNOWN));

        // The bare command, with no subcommand, prints the help page, and forcesummon's line shows
        // the subcommands are listed there.
        String help = run("specificmobdisable");
        assertTrue(help.contains("Help: SpecificMobDisable") && help.contains("/specificmobdisable forcesummon: "), help);
    }

    @Test
    void tabCompletionOffersSubcommandsMobsWorldsAndSpawnReasons() throws Exception {
        // These two entries supply the enablemob completions checked further down: a world for
        // zombie and a spawn reason for cow.
        writeConfig("MobsDisabled:\n- ZOMBIE*nether\n- COW^BREEDING\n");
        start("world", "nether", "spawner");
        // Matching ignores case, so 'D' yields the three long disable names followed by their
        // aliases.
        assertEquals("[disablemob, disabledmobs, disableallmobs, dm, dms, dam]", run("tab smd D").trim());
        assertTrue(run("tab smd ").contains("forcesummon, reload, dm"));
        assertEquals("[ZOMBIE, ZOMBIE_VILLAGER]", run("tab smd dm zo").trim());
        // After a mob, the next word may be a world or a spawn reason, so 'sp' matches the world
        // spawner as well as SPAWNER and SPAWNER_EGG. Once a world has been typed, only reasons
        // remain.
        assertEquals("[spawner, SPAWNER, SPAWNER_EGG]", run("tab smd dm zombie sp").trim());
        assertEquals("[SPAWNER, SPAWNER_EGG]", run("tab smd dm zombie world sp").trim());
        assertEquals("[world, nether, spawner]", run("tab smd dm stone ").trim(), "a material gets worlds but no spawn reasons");

        // enablemob completes from the disabled entries rather than from every mob: first the mob
        // part of each entry, then the world or reason stored with that mob.
        assertEquals("[ZOMBIE, COW]", run("tab smd em ").trim());
        assertEquals("[nether]", run("tab smd em zombie ").trim());
        assertEquals("[BREEDING]", run("tab smd em cow ").trim());
        // Steve is not op, so he gets a denial instead of entries; after 'op Steve' the same
        // request is no longer refused.
        assertEquals("[Steve] [Permission Denied!]", run("@Steve tab smd em ").trim());
        assertFalse(run("op Steve", "@Steve tab smd em ").contains("Permission Denied!"));
    }
}
