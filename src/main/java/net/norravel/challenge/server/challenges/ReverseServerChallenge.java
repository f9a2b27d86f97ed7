/*
 * While a player's challenge is REVERSE, every tick negates the field_1352 and field_1350
 * components of the velocity, keeps field_1351, and calls method_5728(false) whenever method_5624
 * is true.
 */
package net.norravel.challenge.server.challenges;

import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.server.ServerChallengeManager;

public class ReverseServerChallenge extends AbstractServerChallenge {

    public ReverseServerChallenge() {
        super(ChallengeType.REVERSE);
    }

    @Override
    public void onPlayerTick(class_3222 sp) {
        if (ServerChallengeManager.get(sp) != getType()) {
            return;
        }

        class_243 v = sp.method_18798();
        // Example: velocity (0.2, -0.1, 0.3) becomes (-0.2, -0.1, -0.3), and a velocity with no
        // horizontal part is left as is.
        if (v.field_1352 != 0 || v.field_1350 != 0) {
            sp.method_18800(-v.field_1352, v.field_1351, -v.field_1350);
        }

        if (sp.method_5624()) {
            sp.method_5728(false);
        }
    }
}
