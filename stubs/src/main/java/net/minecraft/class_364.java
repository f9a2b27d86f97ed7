// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Element (intermediary class_364; not served by any registry here).
package net.minecraft;

/** Something that takes mouse and key input; nothing is handled by default. */
public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean method_25401(double mouseX, double mouseY, double amount) {
        return false;
    }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}
