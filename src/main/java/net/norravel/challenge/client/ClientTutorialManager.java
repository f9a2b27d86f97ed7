/*
 * Opens the tutorial screen once per client run, on the first end-of-tick where field_1687 is
 * non-null, no other screen is open and the showTutorial setting is on. markCompleted turns the
 * setting off, so later checks return early.
 */
package net.norravel.challenge.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.norravel.challenge.client.gui.TutorialScreen;
import net.norravel.challenge.config.ModConfig;

public class ClientTutorialManager {
    /**
     * Never reset, so after the first open the tutorial won't reopen until the client restarts,
     * even if showTutorial stays true.
     */
    private static boolean opened = false;
    private static boolean initialized = false;

    public static void init() {
        if (initialized) return;
        initialized = true;
        ClientTickEvents.END_CLIENT_TICK.register(ClientTutorialManager::onClientTick);
    }

    private static void onClientTick(class_310 mc) {
        if (mc == null || mc.field_1687 == null) return;
        if (mc.field_1755 != null) return; // only open when no other screen
        if (opened) return;
        if (!ModConfig.CLIENT.showTutorial.get()) return;
        opened = true;
        mc.method_1507(new TutorialScreen());
    }

    public static void markCompleted() {
        ModConfig.CLIENT.showTutorial.set(false);
    }
}
