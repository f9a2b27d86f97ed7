// Stand-in for Minecraft 1.20.1's PlayerEntity (intermediary class_1657; not served by any registry here).
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661();
    public class_1703 field_7512 = new class_1703();
    protected final Set<class_2960> recipes = new LinkedHashSet<>();
    public int craftedCount;

    protected class_1657(class_1937 world, String name) {
        super(world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
    }

    public String getName() { return name; }

    public class_1661 method_31548() { return inventory; }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.MAIN_HAND ? inventory.selectedSlot : 40);
    }

    @Override
    public void setStackInHand(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.MAIN_HAND ? inventory.selectedSlot : 40, stack);
    }

    public Set<class_2960> getUnlockedRecipes() { return recipes; }

    /**
     * Counts ids newly added to this set. In the game, the base player returns 0 here, and the
     * server player unlocks through its recipe book, which also tells the client.
     */
    public int method_7254(Collection<class_1860<?>> list) {
        int n = 0;
        for (class_1860<?> r : list) if (recipes.add(r.getId())) n++;
        return n;
    }

    public int method_7333(Collection<class_1860<?>> list) {
        int n = 0;
        for (class_1860<?> r : list) if (recipes.remove(r.getId())) n++;
        return n;
    }
}
