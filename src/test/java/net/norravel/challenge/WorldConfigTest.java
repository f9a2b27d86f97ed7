/*
 * Drives one shared game through text commands sent to Game.run and checks the text it returns:
 * screen dumps, HUD output, world NBT and the list from Game.assignments. Setup runs once and
 * joins a second player, Alex, so each test inherits the players, settings and timer left before
 * it. Edits made on the N screen reach the world NBT on apply, while cancel leaves the stored
 * values unchanged.
 */
package net.norravel.challenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;

/** Jobs 11 to 13: the world config screen (N), rerolls and disabled challenges. In order: each builds on the last. */
@TestMethodOrder(OrderAnnotation.class)
class WorldConfigTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start();
        Game.run("tick", "click skip", "join Alex");
    }

    /**
     * Cuts each players:{...} block up to its first closing brace, so the assertions match
     * world-level keys such as disabled and reroll.
     */
    private static String nbt() {
        return Game.run("nbt").replaceAll("players:\\{[^}]*}", "");
    }

    @Test
    @Order(1)
    void configScreenEditsAndAppliesWorldSettingsAndCancelKeepsThem() {
        String screen = Game.run("key N", "tick", "screen");
        // Counts two-space-indented button lines whose label starts with [✔]: all eleven challenge
        // toggles begin enabled.
        assertEquals(11, screen.lines().filter(l -> l.matches("  button \"\\[✔] .*")).count());
        assertTrue(screen.contains("button \"Auto reroll: ● OFF\"") && screen.contains("\"Reroll interval: 300s\""), screen);
        // Thirty steps of 10s down from 300s would reach 0s, yet 10s is expected, so the interval
        // stops at a 10s floor.
        for (int i = 0; i < 30; i++) Game.run("click -");
        assertTrue(Game.run("screen").contains("\"Reroll interval: 10s\""));
        Game.run("click +", "click auto reroll", "click no walk", "scroll 213 60 -10");
        screen = Game.run("screen");
        assertTrue(screen.contains("\"[✖] No Walk\" visible=false") && screen.contains("\"[✔] Inventory Shuffle\" visible=true"), screen);
        assertTrue(Game.run("click apply", "tick").contains("screen: none"));
        // 20s is the 10s floor plus one + step; No Walk, toggled off above, is the only disabled
        // entry.
        assertTrue(nbt().contains("disabled:[\"NO_WALK\"]") && nbt().contains("reroll:{enabled:1b,interval_seconds:20L}"), nbt());
        screen = Game.run("key N", "tick", "screen");
        assertTrue(screen.contains("\"[✖] No Walk\"") && screen.contains("\"Reroll interval: 20s\"") && screen.contains("● ON"), screen);
        Game.run("click +", "click cancel", "tick");
        assertTrue(nbt().contains("interval_seconds:20L"));
        // With no tick between opening and clicking, 310s and OFF are expected: the default 300s
        // plus one 10s step, not the applied 20s and ON.
        String edited = Game.run("key N", "click +", "tick 3", "screen");
        assertTrue(edited.contains("\"Reroll interval: 310s\"") && edited.contains("● OFF"), edited);
        Game.run("click cancel");
        // At op level 1 the apply is expected to leave the stored 20s unchanged.
        Game.run("op Dev 1", "key N", "tick", "click +", "click apply", "tick", "op Dev 4");
        assertTrue(nbt().contains("interval_seconds:20L"), nbt());
    }

    @Test
    @Order(2)
    void rerollGivesEveryPlayerANewChallengeAtEachIntervalAndOffHidesTheTimer() {
        Game.run("tick 19");
        assertTrue(Game.run("tick 20", "hud").contains("text \"Reroll in 0:"));
        String reroll = Game.run("tick 360");
        assertTrue(reroll.contains("screen: ChallengeRouletteScreen"), reroll);
        assertEquals(2, Game.assignments().size());
        Game.run("tick 170", "click continue", "key N", "tick", "click auto reroll", "click apply", "tick");
        assertFalse(Game.run("hud").contains("Reroll in"));
    }

    @Test
    @Order(3)
    void randomAndRerollSkipDisabledChallengesButANamedGiveDoesNot() {
        Game.run("key N", "tick", "click auto reroll", "click no break", "click no craft", "click no build", "click no jump",
                "scroll 213 60 -3", "click reverse", "scroll 213 60 -10", "click water", "click vampire", "click action", "click inventory",
                "click apply", "/givechallenges stop", "leave Alex", "tick");
        // Auto reroll is back on, and the nine toggles clicked here plus No Walk disable ten of
        // eleven, leaving ONE_HP; the check rules out ONE_HP followed by a comma.
        assertTrue(nbt().contains("disabled:[") && !nbt().contains("ONE_HP\","), nbt());
        Game.run("/givechallenges random");
        assertEquals(List.of("ONE_HP"), Game.assignments());
        Game.run("join Alex", "/givechallenges random @a");
        assertEquals(List.of("ONE_HP", "ONE_HP"), Game.assignments());
        // After 400 ticks both players are expected back on ONE_HP, the one challenge still
        // enabled, so the named No Jump does not outlast the reroll.
        Game.run("/givechallenges no_jump", "tick 400");
        assertEquals(List.of("ONE_HP", "ONE_HP"), Game.assignments());
        Game.run("/givechallenges no_walk");
        assertEquals(List.of("NO_WALK", "NO_WALK"), Game.assignments());
    }
}
