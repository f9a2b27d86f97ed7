/*
 * Maps challenge types to client-side handlers, keeps at most one handler active, and forwards
 * each end-of-client-tick to it. init registers four handlers and the tick listener on its first
 * call only. setActive disables the current handler before enabling the one for the new type, and
 * a null type or a type without a handler leaves nothing active.
 */
package net.norravel.challenge.client;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.client.challenges.AbstractClientChallenge;
import net.norravel.challenge.client.challenges.ActionRouletteClientChallenge;
import net.norravel.challenge.client.challenges.NoJumpClientChallenge;
import net.norravel.challenge.client.challenges.NoWalkClientChallenge;
import net.norravel.challenge.client.challenges.ReverseClientChallenge;

public class ClientChallengeManager {
    /**
     * Only REVERSE, NO_JUMP, NO_WALK and ACTION_ROULETTE have entries, so setActive with any other
     * type simply clears the active handler.
     */
    private static final Map<ChallengeType, AbstractClientChallenge> HANDLERS = new EnumMap<>(ChallengeType.class);
    private static AbstractClientChallenge active;
    private static boolean initialized = false;

    public static void init() {
        // Keeps repeated init calls from registering the tick listener a second time.
        if (initialized) return;
        initialized = true;

        // Register client challenge handlers. Add more handlers here as you implement them.
        HANDLERS.put(ChallengeType.REVERSE, new ReverseClientChallenge());
        HANDLERS.put(ChallengeType.NO_JUMP, new NoJumpClientChallenge());
        HANDLERS.put(ChallengeType.NO_WALK, new NoWalkClientChallenge());
        HANDLERS.put(ChallengeType.ACTION_ROULETTE, new ActionRouletteClientChallenge());

        // listen for client ticks and forward ticks to the active challenge
        ClientTickEvents.END_CLIENT_TICK.register(ClientChallengeManager::onClientTick);
    }

    private static void onClientTick(class_310 mc) {
        if (active != null) active.onClientTick(mc);
    }

    public static void setActive(ChallengeType type) {
        // The old handler is disabled first even when the same type is set again, so that handler
        // gets onDisable followed by onEnable.
        if (active != null) {
            active.onDisable();
            active = null;
        }
        if (type == null) return;
        AbstractClientChallenge handler = HANDLERS.get(type);
        if (handler != null) {
            active = handler;
            active.onEnable();
        }
    }
}
