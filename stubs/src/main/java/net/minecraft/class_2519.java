// Stand-in for Minecraft 1.20.1's NbtString (intermediary class_2519; not served by any registry here).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) { this.value = value; }

    public static class_2519 method_23256(String value) { return new class_2519(value); }

    @Override
    public byte getType() { return 8; }

    @Override
    public void write(DataOutput out) throws IOException { out.writeUTF(value); }

    @Override
    public class_2520 method_10707() { return this; }

    @Override
    public String asString() { return value; }

    /**
     * Always uses double quotes; Minecraft switches to single quotes for text containing a double
     * quote.
     */
    @Override
    public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
