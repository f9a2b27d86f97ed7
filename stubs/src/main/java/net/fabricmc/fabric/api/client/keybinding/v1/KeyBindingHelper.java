// Stand-in for Fabric API's KeyBindingHelper (not served by any registry here): adds a mod's key binding to the client's
// options, where the game lists and saves its bindings.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 binding) {
        class_310.method_1551().field_1690.allKeys.add(binding);
        return binding;
    }
}
