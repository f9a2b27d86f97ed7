/*
 * Carries the world's challenge settings back to the client in answer to a
 * PacketRequestWorldConfig. Its wire layout matches PacketUpdateWorldConfig: boolean, int seconds,
 * int count, then that many strings. Unlike the queued packets, the response is used right away
 * and only by the screen current when it arrives. If that screen is not a ChallengeConfigScreen,
 * the response is discarded rather than kept.
 */
package net.norravel.challenge.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.norravel.challenge.client.ChallengeConfigScreen;

public class PacketWorldConfigResponse implements ChallengePacket {
    public static final class_2960 ID = NetworkHandler.id("world_config_response");
    private final boolean rerollEnabled;
    private final int rerollSeconds;
    private final List<String> disabledIds;

    public PacketWorldConfigResponse(boolean rerollEnabled, int rerollSeconds, List<String> disabledIds) {
        this.rerollEnabled = rerollEnabled;
        this.rerollSeconds = rerollSeconds;
        // A null list becomes an empty one, so write and applyConfigFromServer never receive null.
        this.disabledIds = disabledIds == null ? new ArrayList<>() : disabledIds;
    }

    @Override
    public class_2960 id() { return ID; }

    /**
     * The field order here must match decode below. Both follow the same layout that
     * PacketUpdateWorldConfig uses.
     */
    @Override
    public void write(class_2540 buf) {
        buf.writeBoolean(rerollEnabled);
        buf.writeInt(rerollSeconds);
        buf.writeInt(disabledIds.size());
        for (String s : disabledIds) buf.method_10814(s);
    }

    /**
     * The boolean, then the seconds, then the count are read before the loop, because write emits
     * them in that order; n strings are read after them.
     */
    public static PacketWorldConfigResponse decode(class_2540 buf) {
        boolean r = buf.readBoolean();
        int s = buf.readInt();
        int n = buf.readInt();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add(buf.method_10800(Short.MAX_VALUE));
        return new PacketWorldConfigResponse(r, s, list);
    }

    /**
     * The screen is read from field_1755 on the instance returned by class_310.method_1551.
     */
    public static void handleClient(PacketWorldConfigResponse pkt) {
        class_310 mc = class_310.method_1551();
        class_437 screen = mc.field_1755;
        // Only applied while the config screen is open
        if (screen instanceof ChallengeConfigScreen cfg) {
            // The config screen receives the reroll switch, seconds and disabled ids exactly as
            // decoded.
            cfg.applyConfigFromServer(pkt.rerollEnabled, pkt.rerollSeconds, pkt.disabledIds);
        }
    }
}
