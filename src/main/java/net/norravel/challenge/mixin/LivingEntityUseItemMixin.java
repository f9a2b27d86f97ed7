/*
 * At the head of class_1309's completeUsingItem, passes a server player's active item stack to
 * WaterDependentServerChallenge.handleItemUseFinish. Other entity types, null stacks and stacks
 * for which method_7960 is true are skipped.
 */
package net.norravel.challenge.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.norravel.challenge.server.challenges.WaterDependentServerChallenge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class LivingEntityUseItemMixin {

    @Inject(method = "completeUsingItem", at = @At("HEAD"))
    private void challenge$onCompleteUsingItem(CallbackInfo ci) {

        class_1309 self = (class_1309)(Object)this;

        // The pattern match both filters for class_3222 and gives the handler its typed player.
        if (!(self instanceof class_3222 player)) return;

        class_1799 activeItem = self.method_6030();
        if (activeItem != null && !activeItem.method_7960()) {
            WaterDependentServerChallenge.handleItemUseFinish(player, activeItem);
        }

    }
}
