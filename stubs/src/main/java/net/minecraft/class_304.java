// Stand-in for Minecraft 1.20.1's net.minecraft.client.option.KeyBinding (intermediary class_304; not served by any registry here).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
    /** Every binding by translation key; a newer binding with the same key replaces the older. */
    private static final Map<String, class_304> ALL = new LinkedHashMap<>();
    /** Physical key to the bindings bound to it; rebuilt by method_1426. */
    private static final Map<class_3675.class_306, List<class_304>> BY_KEY = new HashMap<>();

    private final String translationKey;
    private class_3675.class_306 field_1655; // read by name through KeyMappingAccessor
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.field_1655 = type.createFromCode(code);
        synchronized (ALL) {
            ALL.put(translationKey, this);
        }
        method_1426();
    }

    public static void method_1426() {
        synchronized (ALL) {
            BY_KEY.clear();
            for (class_304 b : ALL.values()) BY_KEY.computeIfAbsent(b.field_1655, k -> new ArrayList<>()).add(b);
        }
    }

    private static List<class_304> boundTo(class_3675.class_306 key) {
        synchronized (ALL) {
            return new ArrayList<>(BY_KEY.getOrDefault(key, List.of()));
        }
    }

    /** One press of key: counts a press on every binding bound to it. */
    public static void onKeyPressed(class_3675.class_306 key) {
        for (class_304 b : boundTo(key)) b.timesPressed++;
    }

    public static void setKeyPressed(class_3675.class_306 key, boolean pressed) {
        for (class_304 b : boundTo(key)) b.pressed = pressed;
    }

    public boolean isPressed() {
        return pressed;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void method_1422(class_3675.class_306 key) {
        field_1655 = key;
    }

    public class_2561 method_16007() {
        return class_2561.method_43470(field_1655.displayName());
    }

    public String getTranslationKey() {
        return translationKey;
    }
}
