// Stand-in for Minecraft 1.20.1's net.minecraft.client.option.GameOptions (intermediary class_315; not served by any registry here).
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.lwjgl.glfw.GLFW;

/** The client's key bindings with Minecraft's default keys, and the FOV option. */
public class class_315 {
    public final class_304 field_1894 = key("key.forward", GLFW.GLFW_KEY_W, "movement");
    public final class_304 field_1913 = key("key.left", GLFW.GLFW_KEY_A, "movement");
    public final class_304 field_1881 = key("key.back", GLFW.GLFW_KEY_S, "movement");
    public final class_304 field_1849 = key("key.right", GLFW.GLFW_KEY_D, "movement");
    public final class_304 field_1903 = key("key.jump", GLFW.GLFW_KEY_SPACE, "movement");
    public final class_304 field_1832 = key("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "movement");
    public final class_304 field_1867 = key("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "movement");
    public final class_304 field_1822 = key("key.inventory", GLFW.GLFW_KEY_E, "inventory");
    public final class_304 field_1869 = key("key.drop", GLFW.GLFW_KEY_Q, "inventory");
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    public final class_304[] field_1852 = new class_304[9];
    /** Every binding of the game and of mods (KeyBindingHelper appends). */
    public final List<class_304> allKeys = new ArrayList<>();
    private final class_7172<Integer> fov = new class_7172<>(70);

    public class_315() {
        for (int i = 0; i < 9; i++) field_1852[i] = key("key.hotbar." + (i + 1), GLFW.GLFW_KEY_1 + i, "inventory");
        // Only these twenty bindings exist; Minecraft's options also hold chat, command,
        // pick-block and other bindings, and keep allKeys as an array.
        allKeys.addAll(List.of(field_1886, field_1904, field_1894, field_1913, field_1881, field_1849, field_1903,
                field_1832, field_1867, field_1869, field_1822));
        allKeys.addAll(Arrays.asList(field_1852));
    }

    private static class_304 key(String id, int code, String category) {
        return new class_304(id, class_3675.class_307.field_1668, code, "key.categories." + category);
    }

    public class_7172<Integer> method_41808() {
        return fov;
    }
}
