/*
 * While a player's challenge is NO_JUMP, every tick clears the field_1351 component of the
 * velocity from method_18798 when it is positive, through method_18800, and keeps field_1352 and
 * field_1350 as they are.
 */
package net.norravel.challenge.server.challenges;

import net.minecraft.class_3222;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.server.ServerChallengeManager;

public class NoJumpServerChallenge extends AbstractServerChallenge {
    public NoJumpServerChallenge() { super(ChallengeType.NO_JUMP); }

    @Override
    public void onPlayerTick(class_3222 sp) {
        if (ServerChallengeManager.get(sp) != getType()) {
            return;
        }

        // Only positive values are cleared, so negative (falling) motion passes unchanged.
        if (sp.method_18798().field_1351 > 0) {
            sp.method_18800(sp.method_18798().field_1352, 0, sp.method_18798().field_1350);
        }
    }
}
