/*
 * Injects at the head of class_1690's controlBoat. While the client challenge state is REVERSE, it
 * exchanges two pairs of shadowed boolean fields before the method reads them. For any other
 * challenge, or when no challenge is set, the fields are left alone.
 */
package net.norravel.challenge.mixin;

import net.minecraft.class_1690;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.client.ClientChallengeState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1690.class)
public class BoatControlMixin {
    @Shadow private boolean field_7710;
    @Shadow private boolean field_7695;
    @Shadow private boolean field_7709;
    @Shadow private boolean field_7693;

    @Inject(method = "controlBoat", at = @At("HEAD"))
    private void challenge$invertBoatControls(CallbackInfo ci) {
        // has() is checked before get(), so no challenge state is read when none is set.
        if (!ClientChallengeState.has()) {
            return;
        }

        if (ClientChallengeState.get() != ChallengeType.REVERSE) {
            return;
        }

        // field_7710 swaps with field_7695 and field_7709 with field_7693. KeyboardInputMixin
        // negates only axis values under REVERSE, so nothing there undoes this swap.
        boolean left = this.field_7710;
        this.field_7710 = this.field_7695;
        this.field_7695 = left;

        boolean forward = this.field_7709;
        this.field_7709 = this.field_7693;
        this.field_7693 = forward;
    }
}
