// Stand-in for Minecraft type net.minecraft.nbt.NbtIo: reads gzipped binary NBT.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public final class NbtIo {
    private NbtIo() {}

    public static CompoundTag readCompressed(InputStream in, NbtAccounter accounter) throws IOException {
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        byte id = data.readByte();
        if (id != 10) throw new IOException("Root tag must be a compound tag, got type " + id);
        data.readUTF();
        return (CompoundTag) read(id, data, accounter, 0);
    }

    private static Tag read(byte id, DataInput in, NbtAccounter accounter, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT tag is nested too deeply");
        // Each tag is charged a flat 8 bytes plus its payload, unlike vanilla's per-type size
        // charges, so a quota is reached at a different point.
        accounter.accountBytes(8);
        return switch (id) {
            case 0 -> EndTag.INSTANCE;
            case 1 -> ByteTag.valueOf(in.readByte());
            case 2 -> ShortTag.valueOf(in.readShort());
            case 3 -> IntTag.valueOf(in.readInt());
            case 4 -> LongTag.valueOf(in.readLong());
            case 5 -> FloatTag.valueOf(in.readFloat());
            case 6 -> DoubleTag.valueOf(in.readDouble());
            case 7 -> {
                byte[] a = new byte[length(in, accounter, 1)];
                in.readFully(a);
                yield new ByteArrayTag(a);
            }
            case 8 -> {
                String s = in.readUTF();
                accounter.accountBytes(2L * s.length());
                yield StringTag.valueOf(s);
            }
            // A list whose element type is 0 but whose length is above zero is read as that many
            // end tags, whereas vanilla rejects it as a list with no type.
            case 9 -> {
                byte type = in.readByte();
                int n = length(in, accounter, 4);
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) {
                    Tag t = read(type, in, accounter, depth + 1);
                    list.add(t instanceof CompoundTag c && c.size() == 1 && c.get("") != null ? c.get("") : t);
                }
                yield list;
            }
            case 10 -> {
                CompoundTag tag = new CompoundTag();
                for (byte t; (t = in.readByte()) != 0; ) tag.put(in.readUTF(), read(t, in, accounter, depth + 1));
                yield tag;
            }
            case 11 -> {
                int[] a = new int[length(in, accounter, 4)];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                yield new IntArrayTag(a);
            }
            case 12 -> {
                long[] a = new long[length(in, accounter, 8)];
                for (int i = 0; i < a.length; i++) a[i] = in.readLong();
                yield new LongArrayTag(a);
            }
            default -> throw new IOException("Unknown NBT tag type " + id);
        };
    }

    private static int length(DataInput in, NbtAccounter accounter, int elementSize) throws IOException {
        int n = in.readInt();
        if (n < 0) throw new IOException("Negative NBT length " + n);
        accounter.accountBytes((long) n * elementSize);
        return n;
    }
}
