/*
 * After restoreFrom returns on a class_3222, hands that instance to
 * ServerChallengeManager.onPlayerRespawn. This happens whatever the alive flag is and whatever
 * oldPlayer held.
 */
package net.norravel.challenge.mixin;

import net.minecraft.class_3222;
import net.norravel.challenge.server.ServerChallengeManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class ServerPlayerRespawnMixin {

    @Inject(method = "restoreFrom", at = @At("TAIL"))
    private void challenge$onRestoreFrom(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        ServerChallengeManager.onPlayerRespawn((class_3222)(Object)this);
    }
}
