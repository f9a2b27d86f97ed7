// Stand-in for Minecraft 1.20.1's Slot (intermediary class_1735; not served by any registry here): one slot with
// its own stack.
package net.minecraft;

public class class_1735 {
    private class_1799 stack = class_1799.field_8037;

    public class_1799 getStack() { return stack; }

    public void method_7673(class_1799 stack) { this.stack = stack; }

    /** Whether the player may take this slot's stack. */
    public boolean method_7674(class_1657 player) { return true; }

    public void method_7667(class_1657 player, class_1799 stack) {
    }
}
