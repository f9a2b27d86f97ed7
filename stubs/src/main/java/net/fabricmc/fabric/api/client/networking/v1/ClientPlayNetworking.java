// Stand-in for Fabric API's ClientPlayNetworking (not served by any registry here): client-side channels over the loopback
// to the integrated server, while the client is connected.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
    private static class_3222 connectedAs;
    private static class_634 handler;

    private ClientPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Connects the client as that server-side player (null disconnects). */
    public static void connect(class_3222 player, class_634 clientHandler) {
        connectedAs = player;
        handler = clientHandler;
    }

    public static class_3222 connectedAs() { return connectedAs; }

    public static PacketSender sender() { return ClientPlayNetworking::send; }

    public static void send(class_2960 id, class_2540 buf) {
        if (connectedAs != null) ServerPlayNetworking.receive(connectedAs, id, buf);
    }

    /** A packet from the server arrives on the client. */
    public static void receive(class_2960 id, class_2540 buf) {
        PlayChannelHandler h = RECEIVERS.get(id);
        if (h != null) h.receive(class_310.method_1551(), handler, buf, sender());
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
