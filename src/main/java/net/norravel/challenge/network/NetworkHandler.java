/*
 * Wires every mod packet into the Fabric networking API and sends them. Packet ids are built under
 * the mod's namespace. initServer registers receivers for the packets the client sends, and
 * initClient registers receivers for the packets the server sends. Each receiver decodes the
 * buffer right away and then hands the decoded object to the server or client executor, so the
 * handle methods run as scheduled tasks rather than inside the receiver. Sending works the same
 * way in both directions: a fresh buffer is created, the packet writes itself into it, and the
 * buffer goes out under the packet's id.
 */
package net.norravel.challenge.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.norravel.challenge.ChallengeCommon;

public final class NetworkHandler {
    private NetworkHandler() {}

    /**
     * Every packet id shares the ChallengeCommon.MOD_ID namespace, so only the path argument tells
     * packets apart; two packets given the same path would collide.
     */
    public static class_2960 id(String path) { return new class_2960(ChallengeCommon.MOD_ID, path); }

    /**
     * Sends from client to server; CHANNEL is a single shared instance with no state of its own.
     */
    public static final class Channel {
        public void sendToServer(ChallengePacket packet) {
            class_2540 buf = PacketByteBufs.create();
            packet.write(buf);
            ClientPlayNetworking.send(packet.id(), buf);
        }
    }

    public static final Channel CHANNEL = new Channel();

    /**
     * This must run on the server side before any client sends a packet, because an unregistered
     * id has no receiver. The request is decoded before the hand-off, so the queued task holds
     * only the decoded object and never the buffer.
     */
    public static void initServer() {
        ServerPlayNetworking.registerGlobalReceiver(PacketConfirmChallenge.ID, (server, player, handler, buf, responseSender) -> {
            PacketConfirmChallenge pkt = PacketConfirmChallenge.decode(buf);
            server.execute(() -> PacketConfirmChallenge.handleServer(pkt, player));
        });
        ServerPlayNetworking.registerGlobalReceiver(PacketUpdateWorldConfig.ID, (server, player, handler, buf, responseSender) -> {
            PacketUpdateWorldConfig pkt = PacketUpdateWorldConfig.decode(buf);
            server.execute(() -> PacketUpdateWorldConfig.handleServer(pkt, player));
        });
        ServerPlayNetworking.registerGlobalReceiver(PacketRequestWorldConfig.ID, (server, player, handler, buf, responseSender) -> {
            PacketRequestWorldConfig pkt = PacketRequestWorldConfig.decode(buf);
            server.execute(() -> PacketRequestWorldConfig.handleServer(pkt, player));
        });
    }

    /**
     * This is the client counterpart of initServer. Each handleClient runs through client.execute,
     * and most of them only fill ClientPacketQueue or touch the current screen.
     */
    public static void initClient() {
        ClientPlayNetworking.registerGlobalReceiver(PacketOpenRoulette.ID, (client, handler, buf, responseSender) -> {
            PacketOpenRoulette pkt = PacketOpenRoulette.decode(buf);
            client.execute(() -> PacketOpenRoulette.handleClient(pkt));
        });
        ClientPlayNetworking.registerGlobalReceiver(PacketSyncChallenge.ID, (client, handler, buf, responseSender) -> {
            PacketSyncChallenge pkt = PacketSyncChallenge.decode(buf);
            client.execute(() -> PacketSyncChallenge.handleClient(pkt));
        });
        ClientPlayNetworking.registerGlobalReceiver(PacketRerollTimer.ID, (client, handler, buf, responseSender) -> {
            PacketRerollTimer pkt = PacketRerollTimer.decode(buf);
            client.execute(() -> PacketRerollTimer.handleClient(pkt));
        });
        ClientPlayNetworking.registerGlobalReceiver(PacketWorldConfigResponse.ID, (client, handler, buf, responseSender) -> {
            PacketWorldConfigResponse pkt = PacketWorldConfigResponse.decode(buf);
            client.execute(() -> PacketWorldConfigResponse.handleClient(pkt));
        });
    }

    /**
     * Each call builds and fills its own buffer, so one packet object can be sent to several
     * players.
     */
    public static void sendToPlayer(class_3222 player, ChallengePacket packet) {
        class_2540 buf = PacketByteBufs.create();
        packet.write(buf);
        ServerPlayNetworking.send(player, packet.id(), buf);
    }

    /**
     * With a null server this does nothing. Otherwise it builds a new PacketRerollTimer for each
     * player in the list from method_3760().method_14571() and sends it to that player.
     */
    public static void broadcastRerollTimer(MinecraftServer server, int seconds) {
        if (server == null) return;
        for (class_3222 p : server.method_3760().method_14571()) sendToPlayer(p, new PacketRerollTimer(seconds));
    }
}
