// Stand-in for Minecraft 1.20.1's PacketByteBuf (intermediary class_2540; not served by any registry here):
// a growable byte buffer with a read index; enums as VarInt ordinals, strings as VarInt-length-prefixed UTF-8.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
    private byte[] data = new byte[64];
    private int writer;
    private int reader;

    public void writeByte(int b) {
        if (writer == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writer++] = (byte) b;
    }

    public int readByte() {
        if (reader >= writer) throw new IndexOutOfBoundsException("no bytes left to read");
        return data[reader++];
    }

    public int readableBytes() { return writer - reader; }

    public void writeBoolean(boolean b) { writeByte(b ? 1 : 0); }

    public boolean readBoolean() { return readByte() != 0; }

    public void writeInt(int v) {
        for (int s = 24; s >= 0; s -= 8) writeByte(v >>> s);
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) v = (v << 8) | (readByte() & 0xFF);
        return v;
    }

    public void writeVarInt(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        writeByte(v);
    }

    public int readVarInt() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            int b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
            if (shift >= 28) throw new IllegalStateException("VarInt too big");
        }
    }

    public class_2540 method_10817(Enum<?> value) {
        writeVarInt(value.ordinal());
        return this;
    }

    public <T extends Enum<T>> T method_10818(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }

    public class_2540 method_10814(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // Throws IllegalStateException where Minecraft throws Netty's EncoderException, and checks
        // only the UTF-8 byte count, not Minecraft's further 32767-character limit.
        if (b.length > 32767 * 3) throw new IllegalStateException("String too big");
        writeVarInt(b.length);
        for (byte x : b) writeByte(x);
        return this;
    }

    public String method_10800(int maxLength) {
        int n = readVarInt();
        // Failures here are IllegalStateException; Minecraft throws Netty's DecoderException,
        // which this message only names.
        if (n > maxLength * 3 || n > readableBytes()) throw new IllegalStateException("DecoderException: string of " + n + " bytes is too long");
        String s = new String(data, reader, n, StandardCharsets.UTF_8);
        reader += n;
        if (s.length() > maxLength) throw new IllegalStateException("DecoderException: string longer than " + maxLength);
        return s;
    }
}
