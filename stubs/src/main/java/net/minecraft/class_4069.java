// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.ParentElement (intermediary class_4069; not served by any registry here).
package net.minecraft;

import java.util.List;

public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();

    /** Offers the click to each child in order; the first that handles it ends the search. */
    @Override
    default boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : method_25396()) {
            if (child.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }
}
