/*
 * The client sends this empty request to ask for the world's challenge settings. The server
 * answers the sender alone with a PacketWorldConfigResponse. That response is built from the
 * ChallengeWorldSavedData of the level the sender is in, and holds the reroll switch, the interval
 * and the disabled challenge ids.
 */
package net.norravel.challenge.network;

import java.util.ArrayList;
import java.util.Set;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.norravel.challenge.server.ChallengeWorldSavedData;

public class PacketRequestWorldConfig implements ChallengePacket {
    public static final class_2960 ID = NetworkHandler.id("request_world_config");

    @Override
    public class_2960 id() { return ID; }

    @Override
    public void write(class_2540 buf) { }

    public static PacketRequestWorldConfig decode(class_2540 buf) { return new PacketRequestWorldConfig(); }

    /**
     * A null sender returns early, with no reply. The settings come from the sender's own level,
     * so players in different levels can receive different data.
     */
    public static void handleServer(PacketRequestWorldConfig pkt, class_3222 sender) {
        if (sender == null) return;
        class_3218 serverLevel = (class_3218) sender.method_37908();
        ChallengeWorldSavedData data = ChallengeWorldSavedData.get(serverLevel);
        boolean reroll = data.isRerollEnabled();
        long seconds = data.getRerollIntervalSeconds();
        Set<String> disabled = data.getDisabledChallenges();
        // The long interval is narrowed to int because the response field and its wire format are
        // int. The set is copied into a new ArrayList because the response takes a List.
        NetworkHandler.sendToPlayer(sender, new PacketWorldConfigResponse(reroll, (int) seconds, new ArrayList<>(disabled)));
    }
}
