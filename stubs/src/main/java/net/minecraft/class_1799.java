// Stand-in for Minecraft 1.20.1's ItemStack (intermediary class_1799; not served by any registry here).
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final class_2487 nbt = new class_2487();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() { return item; }

    public boolean method_7960() { return item == null || count <= 0; }

    public int getCount() { return count; }

    public class_2487 getNbt() { return nbt; }

    /** Uses one item up; gives what it leaves behind once the stack is empty. */
    public class_1799 finishUsing() {
        count--;
        if (count > 0 || item.remainder == null) return count > 0 ? this : field_8037;
        return new class_1799(item.remainder, 1);
    }

    @Override
    public String toString() {
        if (method_7960()) return "empty";
        String potion = nbt.method_10558("Potion");
        return count + " " + item + (potion.isEmpty() ? "" : "(" + potion + ")");
    }
}
