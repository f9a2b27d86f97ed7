// Stand-in for Minecraft 1.20.1's Items (intermediary class_1802; not served by any registry here): the items the
// mod names and a few the console gives out. Only HONEY_BOTTLE is named by the mod, so only it has its
// intermediary name.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1802 {
    private static final Map<String, class_1792> BY_NAME = new LinkedHashMap<>();
    public static final class_1792 GLASS_BOTTLE = add(new class_1792("glass_bottle", null, false));
    public static final class_1792 POTION = add(new class_1792("potion", GLASS_BOTTLE, true));
    public static final class_1792 field_20417 = add(new class_1792("honey_bottle", GLASS_BOTTLE, true));
    public static final class_1792 APPLE = add(new class_1792("apple", null, true));
    public static final class_1792 STICK = add(new class_1792("stick", null, false));
    public static final class_1792 DIRT = add(new class_1747("dirt"));
    public static final class_1792 OAK_PLANKS = add(new class_1747("oak_planks"));
    public static final class_1792 CRAFTING_TABLE = add(new class_1747("crafting_table"));

    private class_1802() {}

    private static class_1792 add(class_1792 item) {
        BY_NAME.put(item.toString(), item);
        return item;
    }

    public static class_1792 byName(String name) { return BY_NAME.get(name); }
}
