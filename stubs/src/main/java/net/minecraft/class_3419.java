// Stand-in for Minecraft 1.20.1's SoundCategory (intermediary class_3419; not served by any registry here).
package net.minecraft;

public enum class_3419 {
    field_15248
}
