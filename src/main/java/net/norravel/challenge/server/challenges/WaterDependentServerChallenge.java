/*
 * Gives players whose challenge is WATER_DEPENDENT a stored air count kept under NBT_AIR.
 * onPlayerTick raises it toward SOFT_CAP while method_5799 is true. Otherwise it lowers the count
 * unless method_8520 is true at the player's position, passes the count to method_5855, and deals
 * 1.0F damage while the count is 0. The static handleItemUseFinish adds 100 ticks through
 * addWaterAir for qualifying stacks, up to HARD_CAP. onRemove drops the key.
 */
package net.norravel.challenge.server.challenges;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.server.ServerChallengeManager;

public class WaterDependentServerChallenge extends AbstractServerChallenge {
    private static final String NBT_AIR = "challenge.water_air_ticks";
    /**
     * 300 ticks; in-water refill stops here, while drinks can raise the count up to HARD_CAP
     * (600).
     */
    private static final int SOFT_CAP = 30 * 10;
    private static final int HARD_CAP = 60 * 10; // cap for stored air, reachable by drinking

    public WaterDependentServerChallenge() { super(ChallengeType.WATER_DEPENDENT); }

    @Override
    public void onAssign(class_3222 player) {
        // Initialize stored air to full
        int cur = ServerChallengeManager.getPlayerDataInt(player, NBT_AIR, Integer.MIN_VALUE);
        if (cur == Integer.MIN_VALUE) ServerChallengeManager.setPlayerDataInt(player, NBT_AIR, SOFT_CAP);
    }

    @Override
    public void onRemove(class_3222 player) {
        ServerChallengeManager.removePlayerDataKey(player, NBT_AIR);
    }

    @Override
    public void onPlayerTick(class_3222 sp) {
        if (ServerChallengeManager.get(sp) != getType()) {
            return;
        }

        // Here a missing key reads as 0, unlike onAssign.
        int ticks = ServerChallengeManager.getPlayerDataInt(sp, NBT_AIR, 0);
        boolean inWater = sp.method_5799();
        class_1937 world = sp.method_37908();
        boolean rainingAt = world.method_8520(sp.method_24515());
        boolean isNether = world.method_27983().method_29177().method_12832().equals("the_nether");

        if (inWater) {
            // In water: increase storage and prevent drowning by vanilla oxygen system.
            ticks = Math.max(ticks, Math.min(SOFT_CAP, ticks + 5)); // small per-tick regeneration while in water; drunk air above SOFT_CAP stays
            sp.method_5855(sp.method_5748());
        } else {
            // Not in water: allow the stored water-oxygen to be counted down. If rain then ignore
            if (!rainingAt) {
                int consume = 1;
                // In the_nether the drain doubles, so 300 stored lasts 150 dry ticks instead of
                // 300.
                if (isNether) consume = consume * 2;
                ticks = Math.max(0, ticks - consume);
                // Out of water, method_5855 receives the stored count instead of method_5748.
                sp.method_5855(ticks);
                // Damage repeats on every dry tick without rain while the count stays at 0.
                if (ticks == 0) {
                    sp.method_5643(world.method_48963().method_48824(), 1.0F);
                }
            }
        }

        // Clamping on write keeps the stored count at or below HARD_CAP, whichever branch changed
        // it.
        ServerChallengeManager.setPlayerDataInt(sp, NBT_AIR, Math.min(HARD_CAP, ticks));
    }

    /**
     * Static entry point that takes the player and the used stack; it does its own challenge check
     * because it has no instance.
     */
    public static void handleItemUseFinish(class_3222 player, class_1799 stack) {
        if (ServerChallengeManager.get(player) != ChallengeType.WATER_DEPENDENT) {
            return;
        }

        // Any exception while reading the stack's contents is ignored, and the code falls through
        // to the item check.
        try {
            if (class_1844.method_8063(stack) == class_1847.field_8991) {
                // 5 * 20 = 100 ticks; the return stops a matching stack from being credited a
                // second time by the item check.
                WaterDependentServerChallenge.addWaterAir(player, 5 * 20);
                return;
            }
        } catch (Exception ignored) {
        }

        if (stack.method_7909() == class_1802.field_20417) {
            WaterDependentServerChallenge.addWaterAir(player, 5 * 20);
        }
    }

    private static void addWaterAir(class_3222 player, int amount) {
        int ticks = ServerChallengeManager.getPlayerDataInt(player, NBT_AIR, 0);
        // Example: 550 + 100 is capped at 600.
        ticks = Math.min(HARD_CAP, ticks + amount);
        ServerChallengeManager.setPlayerDataInt(player, NBT_AIR, ticks);
    }
}
