// Stand-in for Minecraft 1.20.1's Potion (intermediary class_1842; not served by any registry here).
package net.minecraft;

public record class_1842(String name) {
}
