/*
 * Generates a getter, challenge$getKey, for class_304's private field named key.
 */
package net.norravel.challenge.mixin;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_304.class)
public interface KeyMappingAccessor {
    @Accessor("key")
    class_3675.class_306 challenge$getKey();
}
