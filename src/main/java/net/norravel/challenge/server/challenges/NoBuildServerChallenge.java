/*
 * Refuses the use of held stacks whose item is a class_1747 while the player's challenge is
 * NO_BUILD. register adds two Fabric callbacks: UseBlockCallback for clicks on a block and
 * UseItemCallback for uses in the air. Both return class_1269.field_5811 or
 * class_1271.method_22430 when the world's method_8608 is true, for players that are not
 * class_3222, for other challenges and for other items. Otherwise they call syncInventory and
 * return field_5814 or method_22431.
 */
package net.norravel.challenge.server.challenges;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.server.ServerChallengeManager;

public class NoBuildServerChallenge extends AbstractServerChallenge {

    public NoBuildServerChallenge() {
        super(ChallengeType.NO_BUILD);
    }

    @Override
    public void register() {
        // Block block items when right-clicking on block
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.method_8608()) return class_1269.field_5811;
            if (!(player instanceof class_3222 sp)) return class_1269.field_5811;

            if (ServerChallengeManager.get(sp) != getType()) {
                return class_1269.field_5811;
            }

            class_1799 stack = player.method_5998(hand);
            if (stack.method_7909() instanceof class_1747) {
                // The resync runs before the refusal result is returned.
                syncInventory(sp);
                return class_1269.field_5814;
            }

            return class_1269.field_5811;
        });

        // Block block items when right-clicking in air
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // The stack is read before the guards because every return path, the early ones
            // included, wraps it.
            class_1799 stack = player.method_5998(hand);

            if (world.method_8608()) return class_1271.method_22430(stack);
            if (!(player instanceof class_3222 sp)) return class_1271.method_22430(stack);

            if (ServerChallengeManager.get(sp) != getType()) {
                return class_1271.method_22430(stack);
            }

            if (stack.method_7909() instanceof class_1747) {
                syncInventory(sp);
                return class_1271.method_22431(stack);
            }

            return class_1271.method_22430(stack);
        });
    }

    /**
     * Calls method_7623 on the player's field_7512, the same call InventoryShuffleServerChallenge
     * makes after rewriting slots.
     */
    private void syncInventory(class_3222 sp) {
        sp.field_7512.method_7623();
    }
}
