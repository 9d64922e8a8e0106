// Stand-in for Minecraft type net.minecraft.nbt.NbtUtils: reads a block state from its NBT form.
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class NbtUtils {
    private NbtUtils() {}

    public static BlockState readBlockState(HolderGetter<Block> blocks, CompoundTag tag) {
        // A malformed Name gives air here through tryParse, while Minecraft parses the name
        // strictly and throws on it.
        var holder = tag.getString("Name").map(Identifier::tryParse)
                .flatMap(id -> blocks.get(ResourceKey.create(Registries.BLOCK, id)));
        if (holder.isEmpty()) return Blocks.AIR.defaultBlockState();
        Block block = holder.get().value();
        BlockState state = block.defaultBlockState();
        CompoundTag properties = tag.getCompoundOrEmpty("Properties");
        for (String name : properties.keySet()) {
            Property<?> property = block.getStateDefinition().getProperty(name);
            if (property != null) state = with(state, property, properties.getStringOr(name, ""));
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return property.getValue(value).map(v -> state.setValue(property, v)).orElse(state);
    }
}
