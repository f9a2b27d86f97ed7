/*
 * Keeps per-world challenge state and converts it to and from a tag. That state is each player's
 * assigned challenge name, the reroll switch and interval, a set of disabled challenge names, and
 * a per-player tag of extra values. load reads the keys "players", "reroll", "disabled" and
 * "player_data", and method_75 writes the same four keys, so the two must change together. Public
 * accessors are synchronized, and mutators call method_80 after a change. get finds or creates the
 * instance for one world under a name built from that world's id.
 */
package net.norravel.challenge.server;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3218;

public class ChallengeWorldSavedData extends class_18 {
    /**
     * Player UUID to challenge name; names are kept as plain strings and are not checked against
     * any enum here.
     */
    private final Map<UUID, String> assignments = new HashMap<>();
    private boolean rerollEnabled = false;
    /**
     * The 300-second default survives only when the loaded tag has no "reroll" entry.
     */
    private long rerollIntervalSeconds = 300L;
    private final Set<String> disabledChallenges = new HashSet<>();
    /**
     * Free-form per-player tags; an entry is created on first write by ensurePlayerTag.
     */
    private final Map<UUID, class_2487> playerData = new HashMap<>();

    /**
     * Each player key goes through UUID.fromString; a key that fails to parse, or an entry that
     * throws while being read, is skipped on its own instead of aborting the whole load.
     */
    public static ChallengeWorldSavedData load(class_2487 tag) {
        ChallengeWorldSavedData d = new ChallengeWorldSavedData();
        if (tag.method_10545("players")) {
            class_2487 players = tag.method_10562("players");
            for (String k : players.method_10541()) {
                try {
                    UUID id = UUID.fromString(k);
                    String name = players.method_10558(k);
                    // Empty names are dropped, so a loaded assignment is never an empty string.
                    if (name != null && !name.isEmpty()) d.assignments.put(id, name);
                } catch (Exception ignored) { }
            }
        }

        if (tag.method_10545("reroll")) {
            class_2487 r = tag.method_10562("reroll");
            d.rerollEnabled = r.method_10577("enabled");
            d.rerollIntervalSeconds = r.method_10537("interval_seconds");
        }

        if (tag.method_10545("disabled")) {
            class_2499 list = tag.method_10554("disabled", 8);
            for (int i = 0; i < list.size(); i++) {
                String s = list.method_10608(i);
                if (s != null && !s.isEmpty()) d.disabledChallenges.add(s);
            }
        }

        if (tag.method_10545("player_data")) {
            class_2487 pd = tag.method_10562("player_data");
            for (String k : pd.method_10541()) {
                try {
                    UUID id = UUID.fromString(k);
                    class_2487 t = pd.method_10562(k);
                    // The copy keeps the stored tag separate from the tag being loaded.
                    d.playerData.put(id, t.method_10553());
                } catch (Exception ignored) { }
            }
        }
        return d;
    }

    /**
     * All four sections are written on every save, even when empty. Player tags are copied, so
     * later edits to playerData do not change a tag that was already written.
     */
    public class_2487 method_75(class_2487 tag) {
        class_2487 players = new class_2487();
        for (Map.Entry<UUID, String> e : assignments.entrySet()) {
            players.method_10582(e.getKey().toString(), e.getValue());
        }
        tag.method_10566("players", players);

        class_2487 r = new class_2487();
        r.method_10556("enabled", rerollEnabled);
        r.method_10544("interval_seconds", rerollIntervalSeconds);
        tag.method_10566("reroll", r);

        class_2499 list = new class_2499();
        for (String s : disabledChallenges) list.add(class_2519.method_23256(s));
        tag.method_10566("disabled", list);

        class_2487 pd = new class_2487();
        for (Map.Entry<UUID, class_2487> e : playerData.entrySet()) {
            pd.method_10566(e.getKey().toString(), e.getValue().method_10553());
        }
        tag.method_10566("player_data", pd);
        return tag;
    }

    public synchronized void setAssignment(UUID player, String challengeName) {
        // Passing null removes the assignment instead of storing a null value.
        if (challengeName == null) assignments.remove(player); else assignments.put(player, challengeName);
        method_80();
    }

    public synchronized String getAssignment(UUID player) {
        return assignments.get(player);
    }

    public synchronized void removeAssignment(UUID player) {
        // method_80 runs only when an entry actually existed.
        if (assignments.remove(player) != null) method_80();
    }

    public synchronized boolean isRerollEnabled() { return rerollEnabled; }

    public synchronized void setRerollEnabled(boolean enabled) {
        this.rerollEnabled = enabled;
        method_80();
    }

    public synchronized long getRerollIntervalSeconds() { return rerollIntervalSeconds; }

    public synchronized void setRerollIntervalSeconds(long s) {
        this.rerollIntervalSeconds = s;
        method_80();
    }

    public synchronized Set<String> getDisabledChallenges() {
        // Returns a copy; changing it does not affect the stored set, which changes only through
        // setDisabledChallenges.
        return new HashSet<>(disabledChallenges);
    }

    /**
     * Replaces the whole set rather than merging; a null collection leaves it empty.
     */
    public synchronized void setDisabledChallenges(Collection<String> ids) {
        disabledChallenges.clear();
        if (ids != null) disabledChallenges.addAll(ids);
        method_80();
    }

    public synchronized boolean isDisabled(String enumName) {
        if (enumName == null) return false;
        return disabledChallenges.contains(enumName);
    }

    /**
     * Not synchronized itself; its only caller, setPlayerInt, already holds the lock. Creating a
     * fresh tag calls method_80 even before any value is put into it.
     */
    private class_2487 ensurePlayerTag(UUID id) {
        class_2487 t = playerData.get(id);
        if (t == null) {
            t = new class_2487();
            playerData.put(id, t);
            method_80();
        }
        return t;
    }

    /**
     * Falls back to def in three cases: no tag for the player, no such key, or a read that throws.
     */
    public synchronized int getPlayerInt(UUID id, String key, int def) {
        class_2487 t = playerData.get(id);
        if (t == null) return def;
        if (!t.method_10545(key)) return def;
        try {
            return t.method_10550(key);
        } catch (Exception ex) {
            return def;
        }
    }

    public synchronized void setPlayerInt(UUID id, String key, int value) {
        class_2487 t = ensurePlayerTag(id);
        t.method_10569(key, value);
        method_80();
    }

    public synchronized void removePlayerKey(UUID id, String key) {
        class_2487 t = playerData.get(id);
        if (t == null) return;
        if (t.method_10545(key)) {
            t.method_10551(key);
            method_80();
        }
    }

    public static ChallengeWorldSavedData get(class_3218 level) {
        String worldId = level.method_27983().method_29177().toString();
        // Example: id "minecraft:overworld" becomes "challenge_world_data_minecraft_overworld",
        // because every ':' and '/' is replaced with '_'.
        String dataName = "challenge_world_data_" + worldId.replace(':', '_').replace('/', '_');
        // Hands over load and the no-argument constructor as the two ways to produce an instance
        // for this name.
        return level.method_17983().method_17924(ChallengeWorldSavedData::load, ChallengeWorldSavedData::new, dataName);
    }
}
