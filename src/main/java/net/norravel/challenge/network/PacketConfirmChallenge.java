/*
 * Carries no payload; the packet's id alone is the message. The server-side handler does nothing,
 * and handleClient sets ClientOverlay's continue flag to true.
 */
package net.norravel.challenge.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.norravel.challenge.client.ClientOverlay;

public class PacketConfirmChallenge implements ChallengePacket {
    public static final class_2960 ID = NetworkHandler.id("confirm_challenge");

    @Override
    public class_2960 id() { return ID; }

    @Override
    public void write(class_2540 buf) { }

    /**
     * The buffer is ignored, because write puts nothing into it.
     */
    public static PacketConfirmChallenge decode(class_2540 buf) { return new PacketConfirmChallenge(); }

    public static void handleServer(PacketConfirmChallenge pkt, class_3222 player) {
        // No-op on the server
    }

    public static void handleClient(PacketConfirmChallenge pkt) {
        ClientOverlay.setHasPressedContinue(true);
    }
}
