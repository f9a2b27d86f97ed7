// Stand-in for Minecraft 1.20.1's NbtElement (intermediary class_2520; not served by any registry here):
// the NBT tag interface with binary read and write (type ids as in the NBT format).
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte getType();

    void write(DataOutput out) throws IOException;

    class_2520 method_10707();

    /** The tag's value as a string; a compound or list gives its readable text. */
    default String asString() { return toString(); }

    static class_2520 read(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1: return new class_2487.Num((byte) 1, in.readByte());
            case 3: return new class_2487.Num((byte) 3, in.readInt());
            case 4: return new class_2487.Num((byte) 4, in.readLong());
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: return class_2499.readBody(in);
            case 10: return class_2487.readBody(in);
            default: throw new IOException("unknown NBT type " + type);
        }
    }
}
