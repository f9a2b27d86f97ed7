package net.norravel.challenge.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1734;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.server.ServerChallengeManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1734.class)
public class ResultSlotMixin {

    /**
     * Merged into class_1734 as its method_7674 (canTakeItems): a server player with NO_CRAFT cannot take the
     * result, so no click moves it to the cursor or inventory before onTake is cancelled.
     */
    public boolean method_7674(class_1657 player) {
        return !(player instanceof class_3222 serverPlayer) || ServerChallengeManager.get(serverPlayer) != ChallengeType.NO_CRAFT;
    }

    /**
     * For a server player with NO_CRAFT, clears the slot, calls method_7623 on field_7512, and
     * cancels so the rest of onTake never runs.
     */
    @Inject(method = "onTake", at = @At("HEAD"), cancellable = true)
    private void challenge$onTake(class_1657 player, class_1799 stack, CallbackInfo ci) {
        // Non-server players pass through unchanged.
        if (!(player instanceof class_3222 serverPlayer)) {
            return;
        }
        if (ServerChallengeManager.get(serverPlayer) != ChallengeType.NO_CRAFT) {
            return;
        }
        ((class_1734)(Object)this).method_7673(class_1799.field_8037);
        serverPlayer.field_7512.method_7623();
        ci.cancel();
    }
}
