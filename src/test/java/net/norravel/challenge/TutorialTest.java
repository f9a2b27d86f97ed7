/*
 * Starts a game in a new run folder so the tutorial opens on the first tick, then pages through it
 * with clicks. It checks that Back is disabled on page one, that Escape does not close it, and
 * that Finish writes showTutorial false to the config file. It also checks that key U opens the
 * tutorial again afterwards.
 */
package net.norravel.challenge;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** Job 3: the tutorial on first join, its pages and buttons, and key U. */
class TutorialTest {
    @Test
    void tutorialOpensOnFirstJoinPagesThroughAndIsMarkedDone() throws Exception {
        Path run = Files.createTempDirectory("challenge-run");
        Game.start(run);
        assertTrue(Game.run("tick").contains("screen: TutorialScreen"));
        String page1 = Game.run("screen");
        assertTrue(page1.contains("\"1/3\"") && page1.contains("button \"Back\" visible=true active=false"), page1);
        String page2 = Game.run("click next", "key ESCAPE", "screen");
        assertTrue(page2.contains("current screen: TutorialScreen") && page2.contains("\"2/3\""), page2);
        for (String key : new String[] {"N", "I", "O", "U"}) assertTrue(page2.contains("text \"" + key + " - "), key);
        assertTrue(Game.run("click back", "screen").contains("\"1/3\""));
        String page3 = Game.run("click next", "click next", "screen");
        assertTrue(page3.contains("\"3/3\"") && page3.contains("button \"Finish\""), page3);
        assertTrue(Game.run("click finish").contains("screen: none"));
        // Because this flag is saved, five more ticks open no tutorial.
        assertTrue(Files.readString(run.resolve("config/challenge.json")).contains("\"showTutorial\": false"));
        assertFalse(Game.run("tick 5").contains("TutorialScreen"));
        // U reopens the tutorial even with the flag off, and skip closes it.
        assertTrue(Game.run("key U").contains("screen: TutorialScreen"));
        assertTrue(Game.run("click skip").contains("screen: none"));
    }
}
