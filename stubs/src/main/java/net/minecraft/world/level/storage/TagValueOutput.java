// Stand-in for Minecraft type net.minecraft.world.level.storage.TagValueOutput: a ValueOutput writing into a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.util.ProblemReporter;

/**
 * Writes into one tag that buildResult returns as is. child attaches its tag at once, so later
 * writes to the child show in the parent. store reports encode errors and still stores a partial
 * value. storeNullable writes nothing for null.
 */
public final class TagValueOutput implements ValueOutput {
    private final ProblemReporter reporter;
    private final DynamicOps<Tag> ops;
    private final CompoundTag output = new CompoundTag();

    private TagValueOutput(ProblemReporter reporter, DynamicOps<Tag> ops) { this.reporter = reporter; this.ops = ops; }
    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider lookup) { return new TagValueOutput(reporter, RegistryOps.create(NbtOps.INSTANCE, lookup)); }
    public CompoundTag buildResult() { return output; }
    public <T> void storeNullable(String key, Codec<T> codec, T value) { if (value != null) store(key, codec, value); }
    public void putBoolean(String key, boolean value) { output.putBoolean(key, value); }
    public void putShort(String key, short value) { output.putShort(key, value); }
    public void putInt(String key, int value) { output.putInt(key, value); }
    public void putLong(String key, long value) { output.putLong(key, value); }
    public void putFloat(String key, float value) { output.putFloat(key, value); }
    public void putDouble(String key, double value) { output.putDouble(key, value); }
    public void putString(String key, String value) { output.putString(key, value); }

    public <T> void store(String key, Codec<T> codec, T value) {
        codec.encodeStart(ops, value).resultOrPartial(e -> reporter.report("Failed to save " + key + ": " + e)).ifPresent(t -> output.put(key, t));
    }

    public ValueOutput child(String key) {
        TagValueOutput child = new TagValueOutput(reporter, ops);
        output.put(key, child.output);
        return child;
    }
}
