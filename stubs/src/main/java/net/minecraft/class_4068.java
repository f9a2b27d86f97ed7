// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Drawable (intermediary class_4068; not served by any registry here).
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
