// Stand-in for Minecraft 1.20.1's net.minecraft.util.Formatting (intermediary class_124; not served by any registry here).
package net.minecraft;

/** The text colours the mod uses, with their RGB values. */
public enum class_124 {
    field_1060(0x55FF55), // GREEN
    field_1061(0xFF5555), // RED
    field_1068(0xFFFFFF), // WHITE
    field_1080(0xAAAAAA); // GRAY

    final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }
}
