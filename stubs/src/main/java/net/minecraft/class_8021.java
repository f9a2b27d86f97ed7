// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.widget.Widget (intermediary class_8021; not served by any registry here).
package net.minecraft;

public interface class_8021 {
    int method_46426();

    int method_46427();

    int method_25364();

    void method_48229(int x, int y);
}
