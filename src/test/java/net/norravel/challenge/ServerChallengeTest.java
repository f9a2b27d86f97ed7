/*
 * Tests the challenges the server enforces. Each test gives one to the console player and reads
 * the printed state, nbt and the results of break, place, use, craft and drink lines, while a
 * second player shows what happens without the challenge. The reset before each test restores the
 * overworld, full health, no water, day, clear weather, open sky and limited crafting. The water,
 * vampire and crafting tests change these. Two helpers parse the saved water counter and a
 * player's fire value out of the printed text.
 */
package net.norravel.challenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 22 to 27 and 29: the challenges the server enforces, for Dev; Alex, or Dev after stop, is not affected. */
class ServerChallengeTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start();
        Game.run("tick", "click skip", "join Alex");
    }

    @BeforeEach
    void clear() {
        Game.run("/givechallenges stop", "set Dev world overworld", "set world day true", "set world rain false", "set world sky true",
                "set Dev water false", "set Dev health 20", "gamerule doLimitedCrafting true", "tick");
    }

    private static int waterAir() {
        Matcher m = Pattern.compile("water_air_ticks:(\\d+)").matcher(Game.run("nbt"));
        // Returns -1 when no water_air_ticks value is printed, so a missing counter fails an
        // equality check instead of throwing.
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    private static int fire(String name) {
        // (?s) lets the pattern span line breaks. The spaces around fire= keep it from matching a
        // longer key that ends in fire.
        return Integer.parseInt(Game.state(name).replaceAll("(?s).* fire=(\\d+) .*", "$1"));
    }

    @Test
    void oneHpKeepsMaxHealthAtTwoUntilStop() {
        // Health is set to 20 after the assignment, but it still reads 2.0/2.0. After stop, the
        // same set reaches 20.
        Game.run("/givechallenges one_hp Dev", "set Dev health 20", "tick");
        assertTrue(Game.state("Dev").contains("health=2.0/2.0"));
        assertTrue(Game.state("Alex").contains("health=20.0/20.0"));
        Game.run("/givechallenges stop Dev", "set Dev health 20");
        assertTrue(Game.state("Dev").contains("health=20.0/20.0"));
    }

    @Test
    void noBreakCancelsBreakingForThatPlayerOnly() {
        Game.run("/givechallenges no_break Dev");
        assertTrue(Game.run("break").contains("Dev break cancelled"));
        assertTrue(Game.run("break Alex").contains("Alex broke the block"));
        Game.run("/givechallenges stop");
        assertTrue(Game.run("break").contains("Dev broke the block"));
    }

    @Test
    void noBuildRefusesBlockItemsOnABlockAndInTheAirAndResyncs() {
        Game.run("/givechallenges no_build Dev", "set Dev hand dirt", "set Alex hand dirt");
        // The sync count is read before the refusals so the test can show that the place and the
        // use each add one sync, +2 in total.
        int syncs = Integer.parseInt(Game.state("Dev").replaceAll("(?s).* syncs=(\\d+) .*", "$1"));
        assertTrue(Game.run("place").contains("Dev place refused"));
        assertTrue(Game.run("use").contains("Dev use refused"));
        // The dirt is still in slot 0 after both refusals.
        assertTrue(Game.state("Dev").contains("inventory=[0=1 dirt]") && Game.state("Dev").contains("syncs=" + (syncs + 2)));
        // Items that are not blocks, such as an apple, can still be used.
        assertTrue(Game.run("set Dev hand apple", "use").contains("Dev started using apple"));
        assertTrue(Game.run("place Alex").contains("Alex placed dirt"));
    }

    @Test
    void noCraftLocksRecipesAndCancelsTakingResults() {
        assertTrue(Game.run("/givechallenges no_craft Dev").contains("result: 1"));
        // no_craft leaves the challenged player with zero recipes while the other player keeps
        // three.
        assertTrue(Game.state("Dev").contains("recipes=0") && Game.state("Alex").contains("recipes=3"));
        // With doLimitedCrafting on, a locked recipe gives no result. With it off, the result
        // appears but taking it is cancelled, so no sticks arrive.
        assertTrue(Game.run("craft stick").contains("no result, recipe minecraft:stick is locked"));
        Game.run("gamerule doLimitedCrafting false");
        assertTrue(Game.run("craft stick").contains("Dev craft: result can't be taken") && !Game.state("Dev").contains("4 stick"));
        assertTrue(Game.run("craft stick Alex").contains("Alex crafted 4 stick"));
        // A player who joins while the challenge runs gets the usual three recipes. A reload keeps
        // the challenged player at zero.
        assertTrue(Game.run("join Cleo", "state Cleo").contains("recipes=3"));
        assertTrue(Game.run("gamerule doLimitedCrafting true", "reload", "state Dev").contains("recipes=0") && Game.state("Alex").contains("recipes=3"));
        Game.run("/givechallenges stop");
        assertTrue(Game.state("Dev").contains("recipes=3") && Game.run("craft stick").contains("Dev crafted 4 stick"));
    }

    @Test
    void waterDependentDrainsRefillsAndHurtsAndDrinksAddWater() {
        Game.run("/givechallenges water_dependent Dev", "tick 10");
        // Ten ticks take the counter from 300 to 290, and the player's air shows the same value.
        assertEquals(290, waterAir());
        assertTrue(Game.state("Dev").contains("air=290") && Game.state("Alex").contains("air=300"));
        Game.run("set world rain true", "tick 10", "set world rain false");
        // Rain holds the drain: the counter is still 290 after ten rainy ticks.
        assertEquals(290, waterAir());
        Game.run("set Dev water true", "tick 3");
        // Three ticks in water bring the counter back to 300.
        assertEquals(300, waterAir());
        Game.run("set Dev water false", "set Dev hand potion", "drink", "set Dev hand awkward_potion", "drink", "set Dev hand honey_bottle", "drink");
        // A water potion, an awkward potion and a honey bottle raise the counter from 300 to 500.
        // Another honey bottle and potion bring it to 600.
        assertEquals(500, waterAir());
        Game.run("set Dev hand honey_bottle", "drink", "set Dev hand potion", "drink");
        assertEquals(600, waterAir());
        Game.run("tick 605");
        // After 605 more ticks out of water, the 600 has run out and the player has dropped from
        // 20 health to 14.
        assertTrue(Game.state("Dev").contains("health=14.0/20.0") && Game.state("Alex").contains("health=20.0/20.0"), Game.state("Dev"));
        Game.run("/givechallenges stop", "set Dev world the_nether", "/givechallenges water_dependent Dev", "tick 10");
        // In the nether, ten ticks drain 20 (300 to 280), twice the overworld rate.
        assertEquals(280, waterAir());
    }

    @Test
    void vampireBurnsInDaylightUnderOpenSkyAfterItsImmunityOutsideTheNetherAndEnd() {
        // After 300 ticks the immunity is used up. A tick under cover and a tick at night set no
        // fire, but the first tick with both day and open sky does.
        Game.run("/givechallenges vampire_mode Dev", "tick 300");
        assertEquals(0, fire("Dev"));
        Game.run("set world sky false", "tick", "set world sky true", "set world day false", "tick");
        assertEquals(0, fire("Dev"));
        Game.run("set world day true", "tick");
        assertTrue(fire("Dev") > 0 && fire("Alex") == 0);
        for (String dim : new String[] {"the_nether", "the_end"}) {
            // 310 ticks is longer than the 300-tick immunity, so zero fire in each of these
            // dimensions comes from the dimension alone.
            Game.run("/givechallenges stop", "tick 40", "set Dev world " + dim, "/givechallenges vampire_mode Dev", "tick 310");
            assertEquals(0, fire("Dev"), dim);
        }
    }

    @Test
    void inventoryShuffleShufflesAndSyncsEvery300Ticks() {
        Game.run("set Dev slot 0 dirt 5", "set Dev slot 1 apple 2", "set Dev slot 40 stick", "set Alex slot 0 dirt 5");
        String before = inventoryAndSyncs(Game.state("Dev"));
        Game.run("/givechallenges inventory_shuffle Dev", "tick 299");
        // Nothing changes for 299 ticks. The 300th tick rearranges the slots, keeps the 5 dirt
        // together and adds exactly one sync.
        assertEquals(before, inventoryAndSyncs(Game.state("Dev")));
        String after = inventoryAndSyncs(Game.run("tick", "state Dev"));
        // Only the slot layout before syncs= is compared, because the sync count changes on every
        // shuffle.
        assertTrue(!after.startsWith(before.substring(0, before.indexOf(" syncs="))) && after.contains("5 dirt"), after);
        assertEquals(Integer.parseInt(before.replaceAll(".* syncs=", "")) + 1, Integer.parseInt(after.replaceAll(".* syncs=", "")));
        assertTrue(Game.state("Alex").contains("inventory=[0=5 dirt]"));
    }

    private static String inventoryAndSyncs(String state) {
        // Keeps only the inventory list and the sync count, with recipes and everything else
        // removed.
        return state.replaceAll("(?s).* (inventory=.*) recipes=\\d+ (syncs=\\d+).*", "$1 $2");
    }
}
