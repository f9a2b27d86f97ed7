// Stand-in for Minecraft 1.20.1's BlockHitResult (intermediary class_3965; not served by any registry here).
package net.minecraft;

public record class_3965(class_2338 pos) {
}
