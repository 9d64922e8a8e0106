// Stand-in for Minecraft type net.minecraft.nbt.NbtAccounter: limits how many bytes an NBT read may take.
package net.minecraft.nbt;

public final class NbtAccounter {
    private final long quota;
    private long usage;

    private NbtAccounter(long quota) { this.quota = quota; }
    public static NbtAccounter unlimitedHeap() { return new NbtAccounter(Long.MAX_VALUE); }

    void accountBytes(long bytes) {
        if ((usage += bytes) > quota) throw new IllegalStateException("NBT tag is too big: " + usage + " bytes, limit " + quota);
    }
}
