// Stand-in for Minecraft 1.20.1's RecipeManager (intermediary class_1863; not served by any registry here): the
// loaded recipes by id.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1863 {
    private final Map<String, class_1860<?>> recipes = new LinkedHashMap<>();

    public class_1863() {
        add("oak_planks", class_1802.OAK_PLANKS, 4);
        add("stick", class_1802.STICK, 4);
        add("crafting_table", class_1802.CRAFTING_TABLE, 1);
    }

    private void add(String path, class_1792 output, int count) {
        recipes.put(path, new class_1860<>(new class_2960("minecraft", path), output, count));
    }

    public Collection<class_1860<?>> method_8126() { return new ArrayList<>(recipes.values()); }

    public class_1860<?> byName(String path) { return recipes.get(path); }
}
