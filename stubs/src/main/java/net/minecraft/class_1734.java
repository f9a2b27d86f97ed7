// Stand-in for Minecraft 1.20.1's CraftingResultSlot (intermediary class_1734; not served by any registry here).
package net.minecraft;

public class class_1734 extends class_1735 {
    /** Taking the crafted result counts the craft for the player. */
    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        player.craftedCount++;
    }
}
