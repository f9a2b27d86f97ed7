// Stand-in for Minecraft 1.20.1's net.minecraft.client.util.InputUtil (intermediary class_3675; not served by any registry here).
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.lwjgl.glfw.GLFW;

public class class_3675 {
    /** Console key names (GLFW style) to GLFW key codes. */
    private static final Map<String, Integer> KEYS = new LinkedHashMap<>();

    static {
        // Only letters, digits and these four named keys are known in this stub, so fromName
        // throws for any other name; Minecraft's InputUtil maps the whole GLFW key set.
        for (char c = 'A'; c <= 'Z'; c++) KEYS.put(String.valueOf(c), GLFW.GLFW_KEY_A + c - 'A');
        for (char c = '0'; c <= '9'; c++) KEYS.put(String.valueOf(c), GLFW.GLFW_KEY_0 + c - '0');
        KEYS.put("ESCAPE", GLFW.GLFW_KEY_ESCAPE);
        KEYS.put("SPACE", GLFW.GLFW_KEY_SPACE);
        KEYS.put("LEFT_SHIFT", GLFW.GLFW_KEY_LEFT_SHIFT);
        KEYS.put("LEFT_CONTROL", GLFW.GLFW_KEY_LEFT_CONTROL);
    }

    private static final String[] MOUSE_NAMES = {"left", "right", "middle"};

    /** The key for a console name ("N", "ESCAPE", "LEFT_SHIFT", "MOUSE_LEFT", ...). */
    public static class_306 fromName(String name) {
        String n = name.toUpperCase(Locale.ROOT);
        for (int i = 0; i < MOUSE_NAMES.length; i++) {
            if (n.equals("MOUSE_" + MOUSE_NAMES[i].toUpperCase(Locale.ROOT))) return class_307.MOUSE.createFromCode(i);
        }
        Integer code = KEYS.get(n);
        if (code == null) throw new IllegalArgumentException("unknown key " + name);
        return class_307.field_1668.createFromCode(code);
    }

    /**
     * This stub has only the keyboard and mouse types; Minecraft's InputUtil.Type also has a
     * scancode type.
     */
    public enum class_307 {
        field_1668("key.keyboard"), // KEYSYM
        MOUSE("key.mouse");

        private final String prefix;
        private final Map<Integer, class_306> cache = new HashMap<>();

        class_307(String prefix) {
            this.prefix = prefix;
        }

        /** The one Key of this type for code. */
        public synchronized class_306 createFromCode(int code) {
            return cache.computeIfAbsent(code, c -> new class_306(this, c));
        }
    }

    public static final class class_306 {
        private final class_307 type;
        private final int code;
        private final String translationKey;

        private class_306(class_307 type, int code) {
            this.type = type;
            this.code = code;
            String name = String.valueOf(code);
            if (type == class_307.MOUSE && code < MOUSE_NAMES.length) name = MOUSE_NAMES[code];
            for (Map.Entry<String, Integer> e : KEYS.entrySet()) {
                if (type == class_307.field_1668 && e.getValue() == code) name = e.getKey().toLowerCase(Locale.ROOT).replace('_', '.');
            }
            this.translationKey = type.prefix + "." + name;
        }

        public int getCode() {
            return code;
        }

        public String getTranslationKey() {
            return translationKey;
        }

        /** Readable name from the translation key: "N", "Left Shift", "Left Button". */
        String displayName() {
            StringBuilder sb = new StringBuilder();
            for (String w : translationKey.substring(type.prefix.length() + 1).split("\\.")) {
                sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
            }
            return type == class_307.MOUSE ? sb + " Button" : sb.toString();
        }
    }
}
