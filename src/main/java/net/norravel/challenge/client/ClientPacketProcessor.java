package net.norravel.challenge.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.client.gui.ChallengeRouletteScreen;
import net.norravel.challenge.network.ClientPacketQueue;

/**
 * Centralized processor that drains queued packets and dispatches to UI/managers.
 * Registers an END_CLIENT_TICK handler so queued packets are processed on the client tick.
 */
public class ClientPacketProcessor {
    private static boolean initialized = false;

    public static void init() {
        if (initialized) return;
        initialized = true;
        ClientTickEvents.END_CLIENT_TICK.register(ClientPacketProcessor::onClientTick);
    }

    /**
     * Runs each tick in a fixed order: timer, then sync, then roulette. A roulette in the same
     * tick as a null sync sets state again after the clear.
     */
    private static void onClientTick(class_310 mc) {
        // Reroll timer
        Integer timer = ClientPacketQueue.pollRerollTimer();
        if (timer != null) {
            ClientOverlay.updateRerollTimer(timer);
        }

        // Sync active challenge
        ClientPacketQueue.SyncPacket syncPacket = ClientPacketQueue.pollSyncPacket();
        if (syncPacket != null) {
            ClientChallengeManager.setActive(syncPacket.type);
            // A null type means no challenge. State is cleared and the overlay stays hidden until
            // continue is pressed again.
            if (syncPacket.type == null) {
                ClientChallengeState.clear();
                ClientOverlay.setHasPressedContinue(false);
            }
        }

        // Open roulette
        ChallengeType open = ClientPacketQueue.pollOpenRoulette();
        if (open != null && mc != null) {
            // Capture current FOV from settings (falls back to 0)
            double currentFov = 0.0;
            // Any failure while reading the value leaves currentFov at 0.
            try {
                if (mc.field_1690 != null) {
                    currentFov = mc.field_1690.method_41808().method_41753();
                }
            } catch (Exception e) {
                currentFov = 0.0;
            }
            double yaw = 0.0;
            double pitch = 0.0;
            // Without mc.field_1724, yaw and pitch stay 0.
            if (mc.field_1724 != null) {
                yaw = mc.field_1724.method_36454();
                pitch = mc.field_1724.method_36455();
            }
            // State is set before the screen opens, with the previous facing seeded from the
            // current one.
            ClientChallengeState.set(open, currentFov, yaw, pitch);
            mc.execute(() -> mc.method_1507(new ChallengeRouletteScreen(open)));
        }
    }
}
