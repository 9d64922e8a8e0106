// Stand-in for Minecraft type net.minecraft.world.item.component.TypedEntityData: saved (block) entity data tagged with its type.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.TagValueInput;

public record TypedEntityData<T>(T type, CompoundTag tag) {
    public static <T> TypedEntityData<T> of(T type, CompoundTag tag) {
        CompoundTag copy = tag.copy();
        copy.remove("id");
        return new TypedEntityData<>(type, copy);
    }

    public static <T> Codec<TypedEntityData<T>> codec(Codec<T> typeCodec) {
        return CompoundTag.CODEC.flatXmap(tag -> tag.get("id") == null ? DataResult.error(() -> "Missing id")
                : typeCodec.parse(NbtOps.INSTANCE, tag.get("id")).map(type -> of(type, tag)),
                data -> typeCodec.encodeStart(NbtOps.INSTANCE, data.type).map(id -> {
                    CompoundTag out = data.tag.copy();
                    out.put("id", id);
                    return out;
                }));
    }

    public CompoundTag copyTagWithoutId() { return tag.copy(); }

    public boolean loadInto(BlockEntity entity, HolderLookup.Provider registries) {
        if (entity.getType() != type) return false;
        CompoundTag merged = entity.saveWithoutMetadata(registries).merge(tag);
        entity.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, registries, merged));
        return true;
    }
}
