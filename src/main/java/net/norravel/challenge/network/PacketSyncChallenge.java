package net.norravel.challenge.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.norravel.challenge.ChallengeType;

/**
 * Sends the client's current challenge, which may be null. On receipt the value goes to
 * ClientPacketQueue.enqueueSync, which keeps a synced null distinct from no sync.
 */
public class PacketSyncChallenge implements ChallengePacket {
    public static final class_2960 ID = NetworkHandler.id("sync_challenge");
    private final ChallengeType type;

    public PacketSyncChallenge(ChallengeType type) { this.type = type; }

    @Override
    public class_2960 id() { return ID; }

    @Override
    public void write(class_2540 buf) {
        // Presence flag first, so a null challenge can be sent
        buf.writeBoolean(type != null);
        if (type != null) buf.method_10817(type);
    }

    /**
     * The flag decides how much to read. For a null type the buffer holds only a false boolean, so
     * decode returns at once without calling method_10818.
     */
    public static PacketSyncChallenge decode(class_2540 buf) {
        boolean has = buf.readBoolean();
        if (!has) return new PacketSyncChallenge(null);
        return new PacketSyncChallenge(buf.method_10818(ChallengeType.class));
    }

    public static void handleClient(PacketSyncChallenge pkt) {
        ClientPacketQueue.enqueueSync(pkt.type);
    }
}
