// Stand-in for Minecraft 1.20.1's net.minecraft.client.util.Window (intermediary class_1041; not served by any registry here).
package net.minecraft;

/** A window of fixed size, 427 x 240 GUI-scaled pixels. */
public class class_1041 {
    private final int scaledWidth = 427;
    private final int scaledHeight = 240;

    public int method_4486() {
        return scaledWidth;
    }

    public int getScaledHeight() {
        return scaledHeight;
    }
}
