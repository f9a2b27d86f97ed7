/*
 * Tests that challenge state survives a restart, a respawn and a reconnect. Assignments are saved
 * per dimension: the overworld and the nether each get their own data file, and the nether's water
 * counter is stored in its file. Each test starts back in the overworld with no challenge.
 */
package net.norravel.challenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 16 to 18: saved data across restarts, respawn and disconnect. */
class SessionTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    @BeforeEach
    void clear() {
        Game.run("/givechallenges stop", "set Dev world overworld", "tick");
    }

    @Test
    void savedDataIsPerDimensionSurvivesRestartAndIsAppliedAgainOnJoin() {
        Game.run("/givechallenges one_hp", "set Dev world the_nether", "/givechallenges water_dependent", "tick 10");
        String before = Game.run("nbt");
        assertTrue(before.contains("overworld/data/challenge_world_data_minecraft_overworld.dat") && before.contains("ONE_HP"), before);
        assertTrue(before.contains("the_nether/data/challenge_world_data_minecraft_the_nether.dat")
                && before.contains("WATER_DEPENDENT") && before.contains("challenge.water_air_ticks:280"), before);
        Game.run("restart");
        // The nbt output must match exactly after restart, and the overworld one_hp cap is applied
        // again when the player joins.
        assertEquals(before, Game.run("nbt"));
        assertTrue(Game.run("state Dev").contains("world=minecraft:overworld health=2.0/2.0"));
    }

    @Test
    void respawnAppliesTheChallengeAgain() {
        Game.run("/givechallenges one_hp", "respawn");
        assertTrue(Game.run("state Dev").contains("health=2.0/2.0"));
        Game.run("/givechallenges vampire_mode", "tick 100");
        // 100 ticks use up 100 of the 300 immunity ticks. Respawn sets the counter back to 300.
        assertTrue(Game.run("nbt").contains("challenge.vampire_immunity_ticks:200"));
        Game.run("respawn");
        assertTrue(Game.run("nbt").contains("challenge.vampire_immunity_ticks:300"));
    }

    @Test
    void disconnectResetsTheClientOverlayAndState() {
        Game.run("/givechallenges no_jump", "tick 162", "click Continue");
        assertTrue(Game.run("hud").contains("No Jump"));
        Game.run("reconnect", "tick");
        assertFalse(Game.run("hud").contains("No Jump"));
        // After reconnect, O no longer opens the info screen for the old challenge.
        assertFalse(Game.run("key O").contains("ChallengeInfoScreen"));
    }
}
