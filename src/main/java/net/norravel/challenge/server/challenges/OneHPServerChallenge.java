/*
 * Holds a player at 2.0 while their challenge is ONE_HP. apply sets the base of attribute
 * field_23716 to 2.0 with method_6192 and lowers any method_6032 value above 2.0F with
 * method_6033. It runs on assign and after respawn. onPlayerTick repeats the clamp every tick, and
 * onRemove sets the base back to 20.0.
 */
package net.norravel.challenge.server.challenges;

import net.minecraft.class_1324;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.server.ServerChallengeManager;

public class OneHPServerChallenge extends AbstractServerChallenge {

    public OneHPServerChallenge() { super(ChallengeType.ONE_HP); }

    @Override
    public void onAssign(class_3222 player) {
        apply(player);
    }

    @Override
    public void onRemove(class_3222 player) {
        class_1324 attr = player.method_5996(class_5134.field_23716);
        if (attr != null) {
            // Sets 20.0 whatever the base was before onAssign.
            attr.method_6192(20.0);
        }
    }

    @Override
    public void onPlayerTick(class_3222 sp) {
        if (ServerChallengeManager.get(sp) != getType()) return;

        // The per-tick clamp catches any rise above 2.0F that happens between ticks.
        if (sp.method_6032() > 2.0F) sp.method_6033(2.0F);
    }

    @Override
    public void onRespawn(class_3222 sp) {
        if (ServerChallengeManager.get(sp) != getType()) return;
        // The challenge check above keeps respawning players with other challenges unaffected.
        apply(sp);
    }

    private void apply(class_3222 player) {
        class_1324 attr = player.method_5996(class_5134.field_23716);
        // Without the attribute, neither the base nor the method_6032 value is changed.
        if (attr == null) return;
        attr.method_6192(2.0);
        if (player.method_6032() > 2.0F) player.method_6033(2.0F);
    }
}
