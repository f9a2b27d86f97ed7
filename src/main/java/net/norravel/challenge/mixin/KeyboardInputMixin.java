/*
 * Runs after class_743's tick and overwrites the input fields it produced, according to the
 * client's current challenge. NO_JUMP clears field_3904. NO_WALK zeroes both axis values, clears
 * four flags and calls method_5728(false) on the client player. REVERSE negates the two axis
 * values. Only one branch applies per tick, and any other type leaves the input untouched.
 */
package net.norravel.challenge.mixin;

import net.minecraft.class_310;
import net.minecraft.class_743;
import net.minecraft.class_744;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.client.ClientChallengeState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_743.class)
public class KeyboardInputMixin {
    /**
     * TAIL placement means these overrides replace the values tick has just written, rather than
     * being overwritten by them.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void challenge$applyInputChallenges(boolean slowDown, float slowDownFactor, CallbackInfo ci) {
        if (!ClientChallengeState.has()) return;
        ChallengeType current = ClientChallengeState.get();
        // get() is null-checked too, so a state that reports has() with no type does nothing.
        if (current == null) return;

        // The cast through Object gives typed access to class_744's public fields from this mixin
        // class.
        class_744 self = (class_744)(Object)this;

        if (current == ChallengeType.NO_JUMP) {
            self.field_3904 = false;
            return;
        }

        if (current == ChallengeType.NO_WALK) {
            self.field_3905 = 0f;
            self.field_3907 = 0f;

            self.field_3910 = false;
            self.field_3909 = false;
            self.field_3908 = false;
            self.field_3906 = false;

            // Both the client instance and its field_1724 are null-checked, so the flags still
            // clear when no player exists yet.
            class_310 mc = class_310.method_1551();
            if (mc != null && mc.field_1724 != null) {
                mc.field_1724.method_5728(false);
            }
            return;
        }

        if (current == ChallengeType.REVERSE) {
            // Only the axis values are negated. The pressed flags feed the boat, whose controls
            // BoatControlMixin already swaps; swapping them here too would undo that.
            self.field_3905 = self.field_3905 * -1f;
            // Negating flips the sign and keeps the size: 1.0 becomes -1.0 and 0 stays 0.
            self.field_3907 = self.field_3907 * -1f;
        }
    }
}
