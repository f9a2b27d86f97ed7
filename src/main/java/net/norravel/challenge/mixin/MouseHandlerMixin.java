/*
 * At the head of class_312's turnPlayer, negates the shadowed doubles field_1789 and field_1787
 * while the client challenge is REVERSE, so the rest of that call works with the sign-flipped
 * values.
 */
package net.norravel.challenge.mixin;

import net.minecraft.class_312;
import net.norravel.challenge.ChallengeType;
import net.norravel.challenge.client.ClientChallengeState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseHandlerMixin {
    @Shadow private double field_1789;
    @Shadow private double field_1787;

    @Inject(method = "turnPlayer", at = @At("HEAD"))
    private void invertMouse(CallbackInfo ci) {
        if (!ClientChallengeState.has()) {
            return;
        }

        if (ClientChallengeState.get() != ChallengeType.REVERSE) {
            return;
        }

        // Both fields are negated in place, so 4.5 becomes -4.5; this runs once per turnPlayer
        // call.
        this.field_1789 = -this.field_1789;
        this.field_1787 = -this.field_1787;
    }
}
