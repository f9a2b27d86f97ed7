// Stand-in for Minecraft 1.20.1's Potions (intermediary class_1847; not served by any registry here).
package net.minecraft;

public final class class_1847 {
    public static final class_1842 EMPTY = new class_1842("empty");
    public static final class_1842 field_8991 = new class_1842("water");
    public static final class_1842 AWKWARD = new class_1842("awkward");

    private class_1847() {}

    public static class_1842 byName(String name) {
        return name.equals("water") ? field_8991 : name.equals("awkward") ? AWKWARD : EMPTY;
    }
}
