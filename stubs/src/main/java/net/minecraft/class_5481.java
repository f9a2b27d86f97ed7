// Stand-in for Minecraft 1.20.1's net.minecraft.text.OrderedText (intermediary class_5481; not served by any registry here).
package net.minecraft;

/** One line of text ready to draw; here just its plain string. */
@FunctionalInterface
public interface class_5481 {
    class_5481 field_26385 = () -> "";

    String text();
}
