// Stand-in for Minecraft 1.20.1's Hand (intermediary class_1268; not served by any registry here).
package net.minecraft;

public enum class_1268 {
    MAIN_HAND, OFF_HAND
}
