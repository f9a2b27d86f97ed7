/*
 * Sends a reroll countdown as seconds, written and read as one int. The client does not act on it
 * at once; it stores the value in ClientPacketQueue's single timer slot, where a newer value
 * replaces one not yet polled.
 */
package net.norravel.challenge.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public class PacketRerollTimer implements ChallengePacket {
    public static final class_2960 ID = NetworkHandler.id("reroll_timer");
    private final int seconds;

    public PacketRerollTimer(int seconds) { this.seconds = seconds; }

    @Override
    public class_2960 id() { return ID; }

    @Override
    public void write(class_2540 buf) { buf.writeInt(seconds); }

    public static PacketRerollTimer decode(class_2540 buf) {
        return new PacketRerollTimer(buf.readInt());
    }

    public static void handleClient(PacketRerollTimer pkt) {
        ClientPacketQueue.enqueueRerollTimer(pkt.seconds);
    }
}
