/*
 * Draws the HUD overlay: the active challenge's icon and name at the top left, and a reroll
 * countdown at the top right. The icon appears only when hasPressedContinue is true and
 * ClientChallengeState holds a type. The timer appears only when rerollSeconds is 0 or more.
 * Joining a server resets the challenge state, the active handler and both overlay values;
 * disconnecting does the same and also queues null or -1 entries in ClientPacketQueue.
 */
package net.norravel.challenge.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.norravel.challenge.ChallengeCommon;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.network.ClientPacketQueue;

public class ClientOverlay {

    /**
     * -1 hides the timer; any non-negative value is shown as minutes:seconds.
     */
    private static int rerollSeconds = -1;
    private static boolean hasPressedContinue = false;
    private static boolean initialized = false;

    public static void init() {
        if (initialized) return;
        initialized = true;

        // Overlay
        HudRenderCallback.EVENT.register((graphics, tickDelta) -> render(graphics));

        // Reset local state on join/disconnect
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> onClientLogin());
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> onClientDisconnect());
    }

    private static void render(class_332 graphics) {
        class_310 mc = class_310.method_1551();
        int iconSize = 16;
        int x = 5;
        int y = 5;

        if (hasPressedContinue && ClientChallengeState.has()) {
            ChallengeType ct = ClientChallengeState.get();
            if (ct != null) {
                class_2960 tex = new class_2960(ChallengeCommon.MOD_ID, ct.iconPath());
                RenderSystem.enableBlend();
                graphics.method_25293(tex, x, y, iconSize, iconSize, 0, 0, iconSize, iconSize, iconSize, iconSize);
                RenderSystem.disableBlend();

                String text = class_2561.method_43471("challenge." + ct.id).getString();
                // Centers the text vertically on the icon, (16 - font height) / 2 pixels below y.
                int textY = y + (iconSize - mc.field_1772.field_2000) / 2;
                graphics.method_25303(mc.field_1772, text, x + iconSize + 4, textY, 0xFFFFFF);
            }
        }

        if (rerollSeconds >= 0) {
            // 125 seconds formats as 2:05.
            String time = String.format("%d:%02d", rerollSeconds / 60, rerollSeconds % 60);
            int width = mc.method_22683().method_4486();
            String label = class_2561.method_43469("gui.challenge.reroll.timer", time).getString();
            // Right-aligned 5 px from the width read from the window, at y = 8.
            graphics.method_25303(mc.field_1772, label, width - mc.field_1772.method_1727(label) - 5, 8, 0xFFFF66);
        }
    }

    public static void setRerollSeconds(int s) {
        rerollSeconds = s;
    }

    // Centralized API for processors to update rerollSeconds (duplicate of setter for clarity)
    public static void updateRerollTimer(int seconds) { setRerollSeconds(seconds); }

    public static void setHasPressedContinue(boolean value) { hasPressedContinue = value; }

    public static boolean hasPressedContinue() { return hasPressedContinue; }

    private static void onClientLogin() {
        ClientChallengeState.clear();
        ClientChallengeManager.setActive(null);
        hasPressedContinue = false;
        rerollSeconds = -1;
    }

    private static void onClientDisconnect() {
        hasPressedContinue = false;
        rerollSeconds = -1;
        onClientLogin();
        // Queues empty sync and roulette entries and a -1 timer, matching the hidden-timer value
        // set above, after the local reset.
        ClientPacketQueue.enqueueSync(null);
        ClientPacketQueue.enqueueOpenRoulette(null);
        ClientPacketQueue.enqueueRerollTimer(-1);
    }
}
