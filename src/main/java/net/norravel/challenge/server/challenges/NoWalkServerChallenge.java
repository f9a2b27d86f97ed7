/*
 * While a player's challenge is NO_WALK, every tick clears the horizontal velocity, calls
 * method_6125(0.0f), and calls method_5728(false) whenever method_5624 is true.
 */
package net.norravel.challenge.server.challenges;

import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.server.ServerChallengeManager;

public class NoWalkServerChallenge extends AbstractServerChallenge {

    public NoWalkServerChallenge() {
        super(ChallengeType.NO_WALK);
    }

    @Override
    public void onPlayerTick(class_3222 player) {
        if (ServerChallengeManager.get(player) != getType()) {
            return;
        }

        class_243 vel = player.method_18798();
        // Zero horizontal motion each tick while challenge active
        if (vel.field_1352 != 0 || vel.field_1350 != 0) {
            player.method_18800(0.0, vel.field_1351, 0.0);
        }

        player.method_6125(0.0f);

        if (player.method_5624()) player.method_5728(false);
    }
}
