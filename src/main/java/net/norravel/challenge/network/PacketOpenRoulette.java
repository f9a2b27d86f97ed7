/*
 * Carries one ChallengeType from the server, to ask the client to show the roulette for that type.
 * The value is written with method_10817 and read back with method_10818 using
 * ChallengeType.class. On arrival the type is only stored in ClientPacketQueue, where a newer
 * roulette request replaces one not yet polled.
 */
package net.norravel.challenge.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.norravel.challenge.ChallengeType;

public class PacketOpenRoulette implements ChallengePacket {
    public static final class_2960 ID = NetworkHandler.id("open_roulette");
    private final ChallengeType type;

    public PacketOpenRoulette(ChallengeType type) { this.type = type; }

    @Override
    public class_2960 id() { return ID; }

    @Override
    public void write(class_2540 buf) { buf.method_10817(type); }

    public static PacketOpenRoulette decode(class_2540 buf) {
        return new PacketOpenRoulette(buf.method_10818(ChallengeType.class));
    }

    public static void handleClient(PacketOpenRoulette pkt) {
        ClientPacketQueue.enqueueOpenRoulette(pkt.type);
    }
}
