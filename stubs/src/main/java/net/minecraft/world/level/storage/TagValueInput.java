// Stand-in for Minecraft type net.minecraft.world.level.storage.TagValueInput: a ValueInput reading from a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.util.ProblemReporter;

/**
 * Reads each value straight from the wrapped tag, with the fallback used when a key is absent.
 * read gives empty for a missing key, and otherwise decodes with registry-aware NBT ops. On a
 * decode error it reports the key and returns any partial value. Children share the reporter and
 * ops.
 */
public final class TagValueInput implements ValueInput {
    private final ProblemReporter reporter;
    private final DynamicOps<Tag> ops;
    private final CompoundTag input;

    private TagValueInput(ProblemReporter reporter, DynamicOps<Tag> ops, CompoundTag input) { this.reporter = reporter; this.ops = ops; this.input = input; }
    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag input) { return new TagValueInput(reporter, RegistryOps.create(NbtOps.INSTANCE, lookup), input); }
    public ValueInput childOrEmpty(String key) { return new TagValueInput(reporter, ops, input.getCompoundOrEmpty(key)); }
    public boolean getBooleanOr(String key, boolean fallback) { return input.getBooleanOr(key, fallback); }
    public int getShortOr(String key, short fallback) { return input.getShortOr(key, fallback); }
    public int getIntOr(String key, int fallback) { return input.getIntOr(key, fallback); }
    public long getLongOr(String key, long fallback) { return input.getLongOr(key, fallback); }
    public float getFloatOr(String key, float fallback) { return input.getFloatOr(key, fallback); }
    public double getDoubleOr(String key, double fallback) { return input.getDoubleOr(key, fallback); }
    public Optional<String> getString(String key) { return input.getString(key); }
    public String getStringOr(String key, String fallback) { return input.getStringOr(key, fallback); }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        Tag tag = input.get(key);
        return tag == null ? Optional.empty() : codec.parse(ops, tag).resultOrPartial(e -> reporter.report("Failed to read " + key + ": " + e));
    }
}
