/*
 * Drives the client screens and HUD with console key, click, scroll and screen lines, then reads
 * back the drawn textures, texts, colours and button states. The game starts once with the
 * tutorial skipped. Before each test every challenge is stopped and the client reconnects, so no
 * screen or overlay carries over.
 */
package net.norravel.challenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 9, 10, 14 and 15: the roulette, the HUD overlay, the info menu and the current-challenge screen. */
class ScreensTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start();
        Game.run("tick", "click skip");
    }

    @BeforeEach
    void clear() {
        Game.run("/givechallenges stop", "reconnect", "tick");
    }

    /**
     * This counts matching lines, not matches, so two matches on one line count as one.
     */
    private static long count(String text, String part) {
        return text.lines().filter(l -> l.contains(part)).count();
    }

    @Test
    void rouletteSpinsStopsOnTheServersChallengeThenContinueShowsTheOverlay() {
        // After 120 ticks, the click sound has played more than ten times and the levelup sound
        // not at all. The 121st tick plays levelup as the roulette stops.
        String rolling = Game.run("/givechallenges no_jump", "tick 120");
        assertTrue(rolling.contains("screen: ChallengeRouletteScreen") && count(rolling, "sound: minecraft:ui.button.click") > 10, rolling);
        assertFalse(rolling.contains("levelup"));
        assertTrue(Game.run("tick").contains("sound: minecraft:entity.player.levelup"));
        // The result icon is 60x60, drawn at 183,80.
        assertTrue(Game.run("screen").contains("texture challenge:textures/gui/icons/no_jump.png 183,80 60x60"));
        // Escape does not close the roulette. 38 ticks after it stops, Continue is still hidden.
        // One tick later, 160 ticks after the assignment, Continue is visible and active.
        String waiting = Game.run("key ESCAPE", "tick 38", "screen");
        assertTrue(waiting.contains("current screen: ChallengeRouletteScreen") && waiting.contains("\"Continue\" visible=false"), waiting);
        String result = Game.run("tick", "screen");
        assertTrue(result.contains("text \"No Jump\"") && result.contains("\"Continue\" visible=true active=true"), result);
        // The HUD shows nothing until Continue is clicked.
        assertFalse(Game.run("hud").contains("No Jump"));
        assertTrue(Game.run("click continue").contains("screen: none"));
        String hud = Game.run("hud");
        // The overlay draws a 16x16 icon at 5,5 and the name at 25,8. The newline after the
        // texture line pins the size exactly.
        assertTrue(hud.contains("texture challenge:textures/gui/icons/no_jump.png 5,5 16x16\n") && hud.contains("text \"No Jump\" 25,8"), hud);
    }

    @Test
    void hudShowsTheRerollTimerWhileRerollIsOnAndNothingAfterStopOrDisconnect() {
        // N opens the settings, where auto reroll is switched on and applied. 182 ticks (about
        // nine seconds) after the assignment, the 300-second default shows as 4:51.
        Game.run("key N", "click auto reroll", "click apply", "/givechallenges one_hp", "tick 162", "click continue", "tick 20");
        String hud = Game.run("hud");
        assertTrue(hud.contains("One HP") && hud.contains("text \"Reroll in 4:51\""), hud);
        Game.run("/givechallenges stop", "tick");
        assertFalse(Game.run("hud").contains("One HP"));
        Game.run("reconnect", "tick");
        assertFalse(Game.run("hud").contains("Reroll in"));
        // Auto reroll is switched back off so later tests in this class run without it.
        Game.run("key N", "tick", "click auto reroll", "click apply", "tick");
    }

    @Test
    void infoMenuListsScrollsOpensInfoScreensAndShowsTheGuide() {
        String list = Game.run("key I", "screen");
        assertTrue(list.contains("screen: InfoMenuScreen"));
        // Each of the eleven challenge entries is either drawn with its icon or hidden outside the
        // scrolled area. No icon uses the missing texture.
        assertEquals(11, count(list, "texture challenge:textures/gui/icons/") + count(list, "visible=false"));
        assertEquals(0, count(list, "MISSING"));
        assertTrue(list.contains("button \"Inventory Shuffle\" visible=false"));
        // Scrolling by -5 at 213,100 brings Inventory Shuffle into view and moves No Walk out of
        // it.
        String scrolled = Game.run("scroll 213 100 -5", "screen");
        assertTrue(scrolled.contains("button \"Inventory Shuffle\" visible=true") && scrolled.contains("button \"No Walk\" visible=false"));
        String info = Game.run("click inventory shuffle", "screen");
        assertTrue(info.contains("screen: ChallengeInfoScreen") && info.contains("icons/inventory_shuffle.png 197,20 32x32"), info);
        assertTrue(info.contains("text \"Inventory Shuffle\"") && info.contains("text \"Your whole inventory is shuffled every 15 seconds.\" 40,"));
        assertTrue(Game.run("click back").contains("screen: InfoMenuScreen"));
        String guide = Game.run("click guide", "screen");
        // Text positions and colours are fixed: white for the key lines, yellow for the command
        // and the 300-second reroll line.
        assertTrue(guide.contains("text \"N - challenge settings\" 30,47 #ffffff"), guide);
        assertTrue(guide.contains("text \"/givechallenges random\" 30,113 #ffff66") && guide.contains("300 s.\" 30,168 #ffff66"), guide);
        assertTrue(Game.run("click close").contains("screen: none"));
    }

    @Test
    void currentChallengeKeyOpensTheActiveChallengeOnly() {
        // With no active challenge, O opens no screen at all.
        assertFalse(Game.run("key O").contains("screen:"));
        Game.run("/givechallenges vampire_mode", "tick 162", "click continue");
        String info = Game.run("key O", "screen");
        assertTrue(info.contains("screen: ChallengeInfoScreen") && info.contains("text \"Vampire Mode\""), info);
        assertTrue(Game.run("click back").contains("screen: none"));
    }
}
