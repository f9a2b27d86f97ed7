// Stand-in for Fabric API's ServerPlayNetworking (not served by any registry here): server-side channels. Packets go over
// the loopback to the one client when it is connected as that player, else nowhere (no client is attached).
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static void send(class_3222 player, class_2960 id, class_2540 buf) {
        if (player == ClientPlayNetworking.connectedAs()) ClientPlayNetworking.receive(id, buf);
    }

    /** Sends over that player's connection. */
    public static PacketSender sender(class_3222 player) { return (id, buf) -> send(player, id, buf); }

    /** A packet from the player's client arrives on the server. */
    public static void receive(class_3222 player, class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        class_3244 net = player.networkHandler;
        if (handler != null) handler.receive(net.server, player, net, buf, sender(player));
    }

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
