// Stand-in for Minecraft 1.20.1's EntityAttributes (intermediary class_5134; not served by any registry here).
package net.minecraft;

public final class class_5134 {
    public static final class_1320 field_23716 = new class_1320("attribute.name.generic.max_health", 20.0);

    private class_5134() {}
}
