// Stand-in for Minecraft 1.20.1's net.minecraft.client.option.SimpleOption (intermediary class_7172; not served by any registry here).
package net.minecraft;

public class class_7172<T> {
    private final T value;

    class_7172(T value) {
        this.value = value;
    }

    public T method_41753() {
        return value;
    }
}
