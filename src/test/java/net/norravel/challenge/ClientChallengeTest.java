/*
 * Tests the challenges that change the player's movement and input, using the console game. Each
 * test gives one challenge to the console player. It then checks the printed state and the input
 * line from holding a key for one tick. Last, it stops the challenge and checks that normal
 * behaviour comes back. The game starts once for the whole class, and each test begins with no
 * challenge and no vehicle. In three of the four tests, a second joined player is also checked to
 * show they are not affected.
 */
package net.norravel.challenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 19, 20, 21 and 28: the challenges that act on the server and on Dev's client input. Alex is not affected. */
class ClientChallengeTest {
    /**
     * In a new run folder, the first tick opens the tutorial. It is skipped here before any key or
     * mouse line is sent. The extra player stays online for the whole class.
     */
    @BeforeAll
    static void start() throws Exception {
        Game.start();
        Game.run("tick", "click skip", "join Alex");
    }

    @BeforeEach
    void clear() {
        // Removing the vehicle matters because the reverse test ends with the player in a boat.
        // The tick makes the stop and the vehicle change take effect before the next test starts.
        Game.run("/givechallenges stop", "set Dev vehicle none", "tick");
    }

    /** Holds the key for one tick and returns the input line. */
    private static String press(String key) {
        // The key is released in the same call so it is not still held at the next press. Only the
        // first line that starts with input: is returned, and orElseThrow fails the test if there
        // is no such line.
        String out = Game.run("hold " + key, "tick", "input", "release " + key);
        return out.lines().filter(l -> l.startsWith("input:")).findFirst().orElseThrow();
    }

    @Test
    void noWalkStopsHorizontalMotionSprintAndMovementInput() {
        // The two ticks after the assignment let it take effect before the velocities are set. The
        // last tick applies the challenge to both players' velocities.
        Game.run("/givechallenges no_walk Dev", "tick 2", "set Dev velocity 1 0.5 1", "set Dev sprinting true", "set Alex velocity 1 0.5 1", "tick");
        // Both horizontal parts are zeroed, but the vertical 0.50 is kept. Sprinting is also
        // forced off.
        assertTrue(Game.state("Dev").contains("velocity=0.00 0.50 0.00 speed=0.0 sprinting=false"));
        assertTrue(Game.state("Alex").contains("velocity=1.00 0.50 1.00 speed=0.1"));
        // Each call to press is a separate one-tick hold. So the zero-input check and the
        // zero-movement check come from two different presses.
        assertTrue(press("W").contains("forward=0.0 sideways=0.0") && press("W").contains("moved=0.00 0.00 0.00"));
        Game.run("/givechallenges stop", "tick");
        assertTrue(Game.state("Dev").contains("speed=0.1"));
        // Once the challenge stops, one tick of W moves 0.10 along z again.
        assertTrue(press("W").contains("moved=0.00 0.00 0.10"));
    }

    @Test
    void noJumpClearsUpwardMotionAndTheJumpInput() {
        // The horizontal 0.5 is left alone. Only the upward 0.4 is cleared.
        Game.run("/givechallenges no_jump Dev", "tick 2", "set Dev velocity 0.5 0.4 0", "set Alex velocity 0.5 0.4 0", "tick");
        assertTrue(Game.state("Dev").contains("velocity=0.50 0.00 0.00"));
        assertTrue(Game.state("Alex").contains("velocity=0.50 0.40 0.00"));
        assertTrue(press("SPACE").contains("jumping=false"));
        Game.run("/givechallenges stop", "tick");
        assertTrue(press("SPACE").contains("jumping=true"));
    }

    @Test
    void reverseNegatesMotionMovementKeysMouseAndBoatControls() {
        // Reverse turns the horizontal 1 and 2 into -1 and -2. It keeps the vertical 0.50 and
        // still ends sprinting.
        Game.run("/givechallenges reverse Dev", "tick 2", "set Dev velocity 1 0.5 2", "set Dev sprinting true", "set Alex velocity 1 0.5 2", "tick");
        assertTrue(Game.state("Dev").contains("velocity=-1.00 0.50 -2.00") && Game.state("Dev").contains("sprinting=false"));
        assertTrue(Game.state("Alex").contains("velocity=1.00 0.50 2.00"));
        // Under reverse, W moves -0.10 on z instead of +0.10, and A moves -0.10 on x. The trailing
        // space in the A pattern leaves the z value unchecked.
        assertTrue(press("W").contains("moved=0.00 0.00 -0.10"));
        assertTrue(press("A").contains("moved=-0.10 0.00 "));
        // Yaw is read at mouse 0 0 and then after moving 10 across. Under reverse the second yaw
        // is 1.5 below the first. After stop, the same 10 across raises it by 1.5.
        String before = Game.run("mouse 0 0"), after = Game.run("mouse 10 20");
        assertEquals(yaw(before) - 1.5, yaw(after), 0.001);
        Game.run("set Dev vehicle boat");
        // In a boat under reverse, A gives yaw 1.0 where it gives -1.0 after stop. W gives a z
        // velocity matching -0.0 followed by a digit, where it gives 0.04 after stop.
        assertTrue(press("A").contains("boat yaw=1.0"));
        assertTrue(press("W").matches(".*boat velocity=\\S+ \\S+ -0\\.0\\d"));
        Game.run("/givechallenges stop", "tick", "set Dev vehicle none", "set Dev vehicle boat");
        assertTrue(press("A").contains("boat yaw=-1.0"));
        assertTrue(press("W").matches(".*boat velocity=\\S+ \\S+ 0\\.04"));
        assertEquals(yaw(Game.run("mouse 0 0")) + 1.5, yaw(Game.run("mouse 10 0")), 0.001);
    }

    private static double yaw(String mouse) {
        // (?s) lets .* cross line breaks, so yaw= is found anywhere in the multi-line mouse
        // output. If there is no match, the whole text is kept and parseDouble throws.
        return Double.parseDouble(mouse.replaceAll("(?s).*yaw=(\\S+) .*", "$1"));
    }

    /** What each movement key drives: the pressed direction, or J for a jump. */
    private static List<String> movementKeys() {
        List<String> driven = new ArrayList<>();
        for (String key : new String[] {"W", "S", "A", "D", "SPACE"}) {
            String input = press(key);
            // A press that prints jumping=true is recorded as J, whatever pressed= says. If there
            // is no pressed= on the line, the whole input line is kept, and that fails the later
            // list comparisons.
            driven.add(input.contains("jumping=true") ? "J" : input.replaceAll(".*pressed=(\\S*).*", "$1"));
        }
        return driven;
    }

    @Test
    void actionRouletteShufflesBindingsWithinTheirGroupsAndRestoresThem() {
        // A shuffle can land back on the normal order. So the challenge is stopped and given
        // again, up to ten times, until the keys drive a different order.
        List<String> shuffled = List.of("F", "B", "L", "R", "J");
        for (int i = 0; i < 10 && shuffled.equals(List.of("F", "B", "L", "R", "J")); i++) {
            Game.run("/givechallenges stop", "tick", "/givechallenges action_roulette Dev", "tick");
            shuffled = movementKeys();
        }
        // The list has five entries and contains all five actions, so it is a rearrangement of
        // them. It must also differ from the normal order. The list is printed if the check fails.
        assertTrue(!shuffled.equals(List.of("F", "B", "L", "R", "J")) && shuffled.containsAll(List.of("F", "B", "L", "R", "J")), shuffled.toString());
        // After the shuffle either key may carry sneaking, so both outputs are joined before
        // checking.
        String sneakOrSprint = press("LEFT_SHIFT") + press("LEFT_CONTROL");
        assertTrue(sneakOrSprint.contains("sneaking=true"));
        Game.run("/givechallenges stop", "tick");
        // After stop, the normal order of the five keys returns, and shift sneaks again.
        assertEquals(List.of("F", "B", "L", "R", "J"), movementKeys());
        assertTrue(press("LEFT_SHIFT").contains("sneaking=true"));
    }
}
