// Stand-in for Minecraft type net.minecraft.network.FriendlyByteBuf: a growable byte buffer with var-ints and UTF strings.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FriendlyByteBuf {
    private byte[] data;
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf(byte[] bytes) { data = bytes.clone(); writerIndex = bytes.length; }
    public byte[] toByteArray() { return Arrays.copyOfRange(data, readerIndex, writerIndex); }
    public int readableBytes() { return writerIndex - readerIndex; }

    public long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) value = value << 8 | readByte() & 0xFF;
        return value;
    }

    private void writeByte(int value) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, Math.max(16, data.length * 2));
        data[writerIndex++] = (byte) value;
    }

    private byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("No bytes left to read");
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeLong(long value) {
        for (int shift = 56; shift >= 0; shift -= 8) writeByte((int) (value >>> shift));
        return this;
    }

    public FriendlyByteBuf writeVarInt(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) writeByte(value & 0x7F | 0x80);
        writeByte(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalArgumentException("VarInt too big");
    }

    /**
     * Too-long strings here, and bad lengths in readUtf, throw IllegalArgumentException, where
     * Minecraft throws Netty's EncoderException or DecoderException.
     */
    public FriendlyByteBuf writeUtf(String value, int maxLength) {
        if (value.length() > maxLength) throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        for (byte b : bytes) writeByte(b);
        return this;
    }

    public String readUtf(int maxLength) {
        int length = readVarInt();
        if (length < 0 || length > maxLength * 3 || length > readableBytes()) throw new IllegalArgumentException("Invalid string length " + length);
        String value = new String(data, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        if (value.length() > maxLength) throw new IllegalArgumentException("String too long (" + value.length() + " > " + maxLength + ")");
        return value;
    }
}
