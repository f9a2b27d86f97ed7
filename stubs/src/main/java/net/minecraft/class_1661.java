// Stand-in for Minecraft 1.20.1's PlayerInventory (intermediary class_1661; not served by any registry here):
// 36 main slots (0-8 hotbar), 4 armour slots and the offhand (40).
package net.minecraft;

public class class_1661 {
    private final class_1799[] slots = new class_1799[41];
    public int selectedSlot;

    public class_1661() { java.util.Arrays.fill(slots, class_1799.field_8037); }

    public int method_5439() { return slots.length; }

    public class_1799 method_5438(int slot) { return slots[slot]; }

    public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; }

    /** Nothing is cached here, so a change needs no further work; syncs go through the screen handler. */
    public void method_5431() {
    }

    /** Puts the stack into the first empty main slot; false when there is none. */
    public boolean insertStack(class_1799 stack) {
        for (int i = 0; i < 36; i++) {
            if (slots[i].method_7960()) {
                slots[i] = stack;
                method_5431();
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].method_7960()) sb.append(sb.length() > 0 ? ", " : "").append(i).append('=').append(slots[i]);
        }
        return "[" + sb + "]";
    }
}
