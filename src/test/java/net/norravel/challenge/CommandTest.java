/*
 * Tests the /givechallenges command run from the console as an operator, with two more players
 * online. It checks the printed result, the assignments saved in the overworld data, and what the
 * client shows. Before each test, operator level 4 is restored and all challenges are stopped.
 * This is needed because the permission test lowers the level and other tests leave assignments
 * behind.
 */
package net.norravel.challenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 4 to 8: /givechallenges and its forms, run as Dev with Alex and Bea online. */
class CommandTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start();
        Game.run("join Alex", "join Bea");
    }

    @BeforeEach
    void clear() {
        Game.run("op Dev 4", "/givechallenges stop", "tick");
    }

    @Test
    void randomGivesEveryPlayerADifferentChallengeAndOpensTheRoulette() {
        // result: 1 means success, and the roulette screen opens in the same call.
        String out = Game.run("/givechallenges random", "tick");
        assertTrue(out.contains("result: 1") && out.contains("screen: ChallengeRouletteScreen"), out);
        List<String> given = Game.assignments();
        // Three players get three different challenge names.
        assertEquals(3, given.size());
        assertEquals(3, new HashSet<>(given).size());
        // After 160 ticks the roulette is done and Continue can be clicked. The name on the first
        // indented text line of the O-key screen must then also appear in the HUD.
        Game.run("tick 160", "click Continue");
        String hud = Game.run("hud"), info = Game.run("key O", "screen");
        String name = info.lines().filter(l -> l.startsWith("  text \"")).findFirst().orElseThrow().replaceAll(".*\"(.*)\".*", "$1");
        assertTrue(hud.contains(name), hud + info);
    }

    @Test
    void randomAssignsNothingWhenPlayersOutnumberChallengesButTargetsRepeat() {
        // Nine extra players make twelve online, one more than the eleven challenge names in the
        // suggestions. So plain random gives nobody anything (result: 0). random @a gives all
        // twelve a challenge and lets names repeat: twelve entries, but only eleven distinct.
        for (int i = 0; i < 9; i++) Game.run("join P" + i);
        try {
            assertTrue(Game.run("/givechallenges random").contains("result: 0"));
            assertEquals(List.of(), Game.assignments());
            assertTrue(Game.run("/givechallenges random @a").contains("result: 1"));
            List<String> given = Game.assignments();
            assertEquals(12, given.size());
            assertEquals(11, new HashSet<>(given).size());
        } finally {
            Game.run("/givechallenges stop");
            for (int i = 0; i < 9; i++) Game.run("leave P" + i);
        }
    }

    @Test
    void namedChallengeGoesToAllOrTargetsInAnyCaseAndUnknownNamesGiveNothing() {
        // The mixed-case No_Jump is accepted. With no target, it goes to all three players.
        assertTrue(Game.run("/givechallenges No_Jump").contains("result: 1"));
        assertEquals(List.of("NO_JUMP", "NO_JUMP", "NO_JUMP"), Game.assignments());
        Game.run("/givechallenges stop");
        assertTrue(Game.run("/givechallenges one_hp Alex").contains("result: 1"));
        assertEquals(List.of("ONE_HP"), Game.assignments());
        // flying is not a challenge name, so it returns 0 with or without a target. The earlier
        // ONE_HP assignment is unchanged.
        assertTrue(Game.run("/givechallenges flying").contains("result: 0"));
        assertTrue(Game.run("/givechallenges flying Bea").contains("result: 0"));
        assertEquals(List.of("ONE_HP"), Game.assignments());
        // The suggestions are the eleven challenge names plus random and stop, in alphabetical
        // order.
        assertEquals("suggestions: action_roulette inventory_shuffle no_break no_build no_craft no_jump no_walk one_hp random reverse stop"
                + " vampire_mode water_dependent", Game.run("suggest /givechallenges "));
    }

    @Test
    void stopRemovesTheChallengeRunsItsRemovalAndClearsTheClient() {
        // After 161 ticks the roulette can be continued. one_hp cuts max health to 2.
        Game.run("/givechallenges one_hp", "tick 161", "click Continue");
        assertTrue(Game.run("state Alex").contains("health=2.0/2.0"));
        assertTrue(Game.run("hud").contains("One HP"));
        Game.run("/givechallenges stop Alex", "tick");
        // Stopping one player brings back max health 20 for that player only, while current health
        // stays 2.0. The other target keeps 2.0/2.0.
        assertTrue(Game.run("state Alex").contains("health=2.0/20.0"));
        assertTrue(Game.run("state Bea").contains("health=2.0/2.0"));
        Game.run("/givechallenges stop", "tick");
        assertEquals(List.of(), Game.assignments());
        assertTrue(Game.run("state Dev").contains("/20.0"));
        // Stopping everyone clears the saved assignments, the console player's max health cap and
        // the HUD entry.
        assertTrue(!Game.run("hud").contains("One HP"));
    }

    @Test
    void playersBelowOpLevelTwoCannotRunIt() {
        // Level 1 gets a command error and assigns nothing. Level 2 succeeds.
        Game.run("op Dev 1");
        assertTrue(Game.run("/givechallenges random").contains("command error"));
        assertEquals(List.of(), Game.assignments());
        Game.run("op Dev 2");
        assertTrue(Game.run("/givechallenges random").contains("result: 1"));
    }
}
