/*
 * Builds saved data by hand and loads it with ChallengeWorldSavedData.load to fix the rules for
 * bad input. A players entry whose key is not a UUID, or whose value is empty, is dropped, and
 * sections missing from the tag keep their defaults.
 */
package net.norravel.challenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Set;
import java.util.UUID;
import net.minecraft.class_2487;
import net.norravel.challenge.server.ChallengeWorldSavedData;
import org.junit.jupiter.api.Test;

/** The saved-data rules that persistence (job 16) rests on. */
class SavedDataTest {
    @Test
    void loadSkipsBadPlayerEntriesAndKeepsDefaultsForMissingSections() {
        UUID good = UUID.randomUUID(), empty = UUID.randomUUID();
        class_2487 players = new class_2487();
        players.method_10582(good.toString(), "NO_JUMP");
        players.method_10582("not-a-uuid", "ONE_HP");
        players.method_10582(empty.toString(), "");
        class_2487 tag = new class_2487();
        tag.method_10566("players", players);
        // Only players is present in the tag. The other getters return the defaults: reroll off, a
        // 300-second interval and no disabled challenges. getPlayerInt returns the given fallback,
        // 7, for a key that was never stored.
        ChallengeWorldSavedData data = ChallengeWorldSavedData.load(tag);
        assertEquals("NO_JUMP", data.getAssignment(good));
        assertNull(data.getAssignment(empty));
        assertFalse(data.isRerollEnabled());
        assertEquals(300L, data.getRerollIntervalSeconds());
        assertEquals(Set.of(), data.getDisabledChallenges());
        assertEquals(7, data.getPlayerInt(good, "missing", 7));
    }
}
