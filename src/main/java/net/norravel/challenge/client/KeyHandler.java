/*
 * Declares four key bindings in one category, with N, I, O and U as default keys, and registers
 * them. At the end of every client tick it opens the matching screen for each binding that reports
 * a press. The checks run in a fixed order, so if several bindings fire in the same tick, each
 * calls the screen setter in turn and the last one wins.
 */
package net.norravel.challenge.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.norravel.challenge.client.gui.ChallengeInfoScreen;
import net.norravel.challenge.client.gui.InfoMenuScreen;
import net.norravel.challenge.client.gui.TutorialScreen;
import org.lwjgl.glfw.GLFW;

public class KeyHandler {
	public static final class_304 OPEN_CONFIG = new class_304(
			"key.challenge.config",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_N,
			"key.categories.challenge"
	);

	public static final class_304 OPEN_INFO = new class_304(
			"key.challenge.info",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_I,
			"key.categories.challenge"
	);

	public static final class_304 OPEN_CURRENT = new class_304(
			"key.challenge.open_current",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_O,
			"key.categories.challenge"
	);

	public static final class_304 OPEN_TUTORIAL = new class_304(
			"key.challenge.tutorial",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_U, // Standard-Hotkey fürs Tutorial
			"key.categories.challenge"
	);

	private static boolean initialized = false;

	public static void init() {
		// The flag makes repeated init calls do nothing. Without it, the tick listener would be
		// added again and onClientTick would run more than once per tick.
		if (initialized) {
			return;
		}
		initialized = true;

		KeyBindingHelper.registerKeyBinding(OPEN_CONFIG);
		KeyBindingHelper.registerKeyBinding(OPEN_INFO);
		KeyBindingHelper.registerKeyBinding(OPEN_CURRENT);
		KeyBindingHelper.registerKeyBinding(OPEN_TUTORIAL);

		ClientTickEvents.END_CLIENT_TICK.register(KeyHandler::onClientTick);
	}

	private static void onClientTick(class_310 mc) {
		if (OPEN_CONFIG.method_1436()) {
			mc.method_1507(new ChallengeConfigScreen());
		}

		if (OPEN_INFO.method_1436()) {
			mc.method_1507(new InfoMenuScreen());
		}

		// The current-challenge screen opens only when the client state reports a challenge and
		// get() is non-null. It receives null as its parent, so its Back button passes null to the
		// screen setter.
		if (OPEN_CURRENT.method_1436() && ClientChallengeState.has() && ClientChallengeState.get() != null) {
			mc.method_1507(new ChallengeInfoScreen(null, ClientChallengeState.get()));
		}

		if (OPEN_TUTORIAL.method_1436()) {
			mc.method_1507(new TutorialScreen());
		}
	}
}
