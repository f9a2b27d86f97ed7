// Stand-in for Minecraft 1.20.1's NbtCompound (intermediary class_2487; not served by any registry here),
// with the NBT file format (gzip, root compound) for saved data.
package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new HashMap<>();

    /** A number tag: byte (1), int (3) or long (4). */
    record Num(byte type, long value) implements class_2520 {
        @Override
        public byte getType() { return type; }

        @Override
        public void write(DataOutput out) throws IOException {
            if (type == 1) out.writeByte((int) value);
            else if (type == 3) out.writeInt((int) value);
            else out.writeLong(value);
        }

        @Override
        public class_2520 method_10707() { return this; }

        @Override
        public String asString() { return Long.toString(value); }

        @Override
        public String toString() { return value + (type == 1 ? "b" : type == 4 ? "L" : ""); }
    }

    /**
     * Any stored number tag is narrowed by the caller's getter, and a missing or non-number entry
     * reads as 0. Unlike the game, no short, float or double tags exist here.
     */
    private long number(String key) { return entries.get(key) instanceof Num n ? n.value() : 0; }

    public Set<String> method_10541() { return entries.keySet(); }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    public void method_10551(String key) { entries.remove(key); }

    public class_2520 method_10566(String key, class_2520 value) { return entries.put(key, value); }

    public void method_10556(String key, boolean value) { entries.put(key, new Num((byte) 1, value ? 1 : 0)); }

    public void method_10569(String key, int value) { entries.put(key, new Num((byte) 3, value)); }

    public void method_10544(String key, long value) { entries.put(key, new Num((byte) 4, value)); }

    public void method_10582(String key, String value) { entries.put(key, class_2519.method_23256(value)); }

    public boolean method_10577(String key) { return (byte) number(key) != 0; }

    public int method_10550(String key) { return (int) number(key); }

    public long method_10537(String key) { return number(key); }

    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.asString() : ""; }

    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }

    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.elementType() == type)) return l;
        return new class_2499();
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override
    public class_2520 method_10707() { return method_10553(); }

    @Override
    public byte getType() { return 10; }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            out.writeByte(e.getValue().getType());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    static class_2487 readBody(DataInput in) throws IOException {
        class_2487 c = new class_2487();
        for (byte type; (type = in.readByte()) != 0; ) {
            String key = in.readUTF();
            c.entries.put(key, class_2520.read(type, in));
        }
        return c;
    }

    /** Writes the compound as a gzip-compressed NBT file with an unnamed root. */
    public void writeFile(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) {
            out.writeByte(10);
            out.writeUTF("");
            write(out);
        }
    }

    public static class_2487 readFile(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(file)))) {
            if (in.readByte() != 10) throw new IOException("root is not a compound");
            in.readUTF();
            return readBody(in);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        new TreeMap<>(entries).forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
