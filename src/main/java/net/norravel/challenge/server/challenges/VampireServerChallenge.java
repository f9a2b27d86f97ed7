/*
 * Sets a player on fire during the day while their challenge is VAMPIRE_MODE, after a grace
 * countdown kept under NBT_IMMUNE. onAssign and onRespawn set the countdown to IMMUNITY_TICKS.
 * onPlayerTick lowers it by one per tick, and only once it reaches zero does it check method_8530
 * and method_8311 at the player's block position before calling method_5639(2). onRemove deletes
 * the key. Dimensions whose path is the_nether or the_end skip the whole tick, so the countdown
 * pauses there.
 */
package net.norravel.challenge.server.challenges;

import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.server.ServerChallengeManager;

public class VampireServerChallenge extends AbstractServerChallenge {
    private static final String NBT_IMMUNE = "challenge.vampire_immunity_ticks";
    /**
     * 10 * 30 = 300 ticks of grace.
     */
    private static final int IMMUNITY_TICKS = 10 * 30;

    public VampireServerChallenge() { super(ChallengeType.VAMPIRE_MODE); }

    @Override
    public void onAssign(class_3222 player) {
        ServerChallengeManager.setPlayerDataInt(player, NBT_IMMUNE, IMMUNITY_TICKS);
    }

    @Override
    public void onRemove(class_3222 player) {
        ServerChallengeManager.removePlayerDataKey(player, NBT_IMMUNE);
    }

    @Override
    public void onPlayerTick(class_3222 sp) {
        if (ServerChallengeManager.get(sp) != getType()) return;

        class_1937 world = sp.method_37908();
        // Only the path of the dimension key is compared, so any namespace with a the_nether or
        // the_end path also matches.
        String dim = world.method_27983().method_29177().method_12832();

        if (dim.equals("the_nether") || dim.equals("the_end")) {
            // In the nether and the end the challenge is disabled
            return;
        }

        // A missing key reads as 0, meaning no grace.
        int imm = ServerChallengeManager.getPlayerDataInt(sp, NBT_IMMUNE, 0);
        // The ticks that decrement never burn: from 300, the value falls to 0 over 300 ticks, and
        // fire can start on tick 301 at the earliest.
        if (imm > 0) {
            ServerChallengeManager.setPlayerDataInt(sp, NBT_IMMUNE, imm - 1);
            return;
        }

        boolean day = world.method_8530();
        if (!day) return;

        // Set on fire for 2 seconds when under open sky
        if (world.method_8311(sp.method_24515())) {
            sp.method_5639(2);
        }
    }

    @Override
    public void onRespawn(class_3222 sp) {
        if (ServerChallengeManager.get(sp) != getType()) return;
        ServerChallengeManager.setPlayerDataInt(sp, NBT_IMMUNE, IMMUNITY_TICKS);
    }
}
