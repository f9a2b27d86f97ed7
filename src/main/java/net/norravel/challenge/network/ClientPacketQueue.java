/*
 * Hands packet data from the network receivers to client code that reads it later. Each pending
 * value sits in its own single slot, where an enqueue overwrites it and a poll returns it and then
 * clears it. A sync that was queued, including one carrying a null challenge, is returned as a
 * SyncPacket wrapper, so the caller can tell it apart from a null result meaning nothing is
 * queued.
 */
package net.norravel.challenge.network;

import net.norravel.challenge.ChallengeType;

public final class ClientPacketQueue {
    private ClientPacketQueue() {}

    /**
     * Wraps the polled sync value, so a challenge type of null can still be delivered as a real
     * result.
     */
    public static final class SyncPacket {
        public final ChallengeType type;
        public SyncPacket(ChallengeType type) { this.type = type; }
    }

    // Single-slot queues; a newer value replaces one not yet polled
    private static volatile ChallengeType pendingOpenRoulette = null;
    /**
     * Null is a valid value to sync, so this field cannot show on its own whether a sync is
     * pending.
     */
    private static volatile ChallengeType pendingSync = null;
    /**
     * This flag records whether a sync is waiting; pollSyncPacket checks it and resets it together
     * with pendingSync.
     */
    private static volatile boolean pendingSyncSet = false;

    /**
     * This is a boxed Integer so that null can mean no timer value is pending, while zero stays a
     * real number of seconds.
     */
    private static volatile Integer pendingRerollTimer = null;

    public static void enqueueRerollTimer(int seconds) {
        pendingRerollTimer = seconds;
    }

    public static Integer pollRerollTimer() {
        Integer t = pendingRerollTimer;
        pendingRerollTimer = null;
        return t;
    }

    public static void enqueueOpenRoulette(ChallengeType type) { pendingOpenRoulette = type; }
    public static ChallengeType pollOpenRoulette() {
        ChallengeType t = pendingOpenRoulette;
        pendingOpenRoulette = null;
        return t;
    }

    public static void enqueueSync(ChallengeType type) {
        pendingSync = type;
        pendingSyncSet = true;
    }

    /**
     * This returns null only when nothing was enqueued since the last poll; otherwise it returns a
     * wrapper, even if that wrapper holds a null type.
     */
    public static SyncPacket pollSyncPacket() {
        if (!pendingSyncSet) return null;
        ChallengeType t = pendingSync;
        pendingSync = null;
        pendingSyncSet = false;
        return new SyncPacket(t);
    }
}
