// Stand-in for Minecraft 1.20.1's NbtList (intermediary class_2499; not served by any registry here).
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * set is not overridden, so replacing an element throws AbstractList's
 * UnsupportedOperationException, unlike Minecraft's NBT list, which replaces it.
 */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    /** Element type of the list, 0 while empty. */
    public byte elementType() { return items.isEmpty() ? 0 : items.get(0).getType(); }

    @Override
    public class_2520 get(int i) { return items.get(i); }

    @Override
    public int size() { return items.size(); }

    @Override
    public void add(int i, class_2520 e) {
        if (!items.isEmpty() && e.getType() != elementType()) throw new UnsupportedOperationException("mixed NBT list types");
        items.add(i, e);
    }

    @Override
    public class_2520 remove(int i) { return items.remove(i); }

    public String method_10608(int i) { return i >= 0 && i < items.size() ? items.get(i).asString() : ""; }

    @Override
    public byte getType() { return 9; }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(items.size());
        for (class_2520 e : items) e.write(out);
    }

    static class_2499 readBody(DataInput in) throws IOException {
        byte type = in.readByte();
        int n = in.readInt();
        class_2499 list = new class_2499();
        for (int i = 0; i < n; i++) list.add(class_2520.read(type, in));
        return list;
    }

    @Override
    public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : items) copy.add(e.method_10707());
        return copy;
    }

    @Override
    public String toString() { return items.toString(); }
}
