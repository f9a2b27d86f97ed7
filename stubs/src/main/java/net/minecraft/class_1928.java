// Stand-in for Minecraft 1.20.1's GameRules (intermediary class_1928; not served by any registry here):
// boolean rules only, one set per server.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class class_1928 {
    public static final class_4313<class_4310> field_19407 = new class_4313<>("doLimitedCrafting");
    public static final class_4313<class_4310> KEEP_INVENTORY = new class_4313<>("keepInventory");

    private final Map<String, class_4310> rules = new LinkedHashMap<>();

    public class_1928() {
        rules.put(field_19407.name(), new class_4310());
        rules.put(KEEP_INVENTORY.name(), new class_4310());
    }

    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) { return (T) rules.get(key.name()); }

    /** The boolean rule of that name, or null. */
    public class_4310 byName(String name) { return rules.get(name); }

    public record class_4313<T extends class_4315<T>>(String name) {
    }

    public abstract static class class_4315<T extends class_4315<T>> {
    }

    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        public boolean get() { return value; }

        public void method_20758(boolean value, MinecraftServer server) { this.value = value; }
    }
}
