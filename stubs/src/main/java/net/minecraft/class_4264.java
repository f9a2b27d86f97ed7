// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.widget.PressableWidget (intermediary class_4264; not served by any registry here).
package net.minecraft;

public abstract class class_4264 extends class_339 {
    protected class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }
}
