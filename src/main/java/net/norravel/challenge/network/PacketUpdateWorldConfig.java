/*
 * The client sends this to change the world's reroll switch, interval and disabled challenge list.
 * The server applies it through ServerChallengeManager.applyWorldConfig for the sender's level,
 * but only for a sender who passes the permission check. Otherwise the packet is dropped without
 * any reply.
 */
package net.norravel.challenge.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.norravel.challenge.server.ServerChallengeManager;

public class PacketUpdateWorldConfig implements ChallengePacket {
    public static final class_2960 ID = NetworkHandler.id("update_world_config");
    private final boolean rerollEnabled;
    private final int rerollSeconds;
    private final List<String> disabledChallenges;

    public PacketUpdateWorldConfig(boolean rerollEnabled, int rerollSeconds, List<String> disabledChallenges) {
        this.rerollEnabled = rerollEnabled;
        this.rerollSeconds = rerollSeconds;
        // A null list is replaced with an empty one, so write can always call size and loop over
        // the list.
        this.disabledChallenges = disabledChallenges == null ? new ArrayList<>() : disabledChallenges;
    }

    @Override
    public class_2960 id() { return ID; }

    /**
     * Wire order: boolean, int seconds, int count, then count strings. decode must read in exactly
     * this order. For example, enabled with 300 seconds and two ids gives true, 300, 2, followed
     * by the two strings.
     */
    @Override
    public void write(class_2540 buf) {
        buf.writeBoolean(rerollEnabled);
        buf.writeInt(rerollSeconds);
        buf.writeInt(disabledChallenges.size());
        for (String s : disabledChallenges) buf.method_10814(s);
    }

    public static PacketUpdateWorldConfig decode(class_2540 buf) {
        boolean en = buf.readBoolean();
        int sec = buf.readInt();
        // The count read here sets how many strings the loop reads next; a count of zero or less
        // yields an empty list.
        int n = buf.readInt();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add(buf.method_10800(Short.MAX_VALUE));
        return new PacketUpdateWorldConfig(en, sec, list);
    }

    /**
     * The check runs before any level data is touched, so a rejected sender changes nothing.
     */
    public static void handleServer(PacketUpdateWorldConfig pkt, class_3222 sender) {
        // Only a player who may run /givechallenges (op level 2) changes the world's settings.
        if (sender == null || !sender.method_5687(2)) return;
        class_3218 serverLevel = (class_3218) sender.method_37908();
        ServerChallengeManager.applyWorldConfig(serverLevel, pkt.rerollEnabled, pkt.rerollSeconds, pkt.disabledChallenges);
    }
}
