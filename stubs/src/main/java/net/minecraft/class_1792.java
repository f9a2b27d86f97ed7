// Stand-in for Minecraft 1.20.1's Item (intermediary class_1792; not served by any registry here).
package net.minecraft;

public class class_1792 {
    private final String id;
    /** What is left in the hand after the item is used up (e.g. a glass bottle), or null. */
    final class_1792 remainder;
    final boolean usable;

    public class_1792(String id, class_1792 remainder, boolean usable) {
        this.id = id;
        this.remainder = remainder;
        this.usable = usable;
    }

    public boolean isUsable() { return usable; }

    @Override
    public String toString() { return id; }
}
