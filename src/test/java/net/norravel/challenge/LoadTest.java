/*
 * Starts a game and checks its start-up log: seven mixins applied, each by name; the main
 * entrypoint called before the client one; four key bindings with their default keys; and
 * givechallenges suggested after /give.
 */
package net.norravel.challenge;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 1: the host finds the mod, applies its mixins, calls its entrypoints; the command and keys exist. */
class LoadTest {
    @Test
    void modLoadsWithAllMixinsEntrypointsCommandAndKeys() throws Exception {
        String start = Game.start();
        // Both the total and each name are checked, so an extra or missing mixin fails the test.
        assertTrue(start.contains("mixins applied: 7"), start);
        for (String mixin : new String[] {"LivingEntityUseItemMixin", "ResultSlotMixin", "ServerPlayerRespawnMixin", "BoatControlMixin",
                "KeyboardInputMixin", "MouseHandlerMixin", "KeyMappingAccessor"}) {
            assertTrue(start.contains("mixin applied: " + mixin + " -> "), mixin);
        }
        assertTrue(start.indexOf("called main entrypoint net.norravel.challenge.fabric.ChallengeFabric")
                < start.indexOf("called client entrypoint net.norravel.challenge.fabric.ChallengeFabricClient"));
        for (String key : new String[] {"config = N", "info = I", "open_current = O", "tutorial = U"}) {
            assertTrue(start.contains("key bound: key.challenge." + key), key);
        }
        assertTrue(Game.run("suggest /give").contains("suggestions: givechallenges"));
    }
}
