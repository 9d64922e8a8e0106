// Stand-in for Minecraft type net.minecraft.world.item.component.BlockTransformers: the vanilla block transformers.
package net.minecraft.world.item.component;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.component.BlockTransformer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class BlockTransformers {
    public static final ResourceKey<BlockTransformer> AXE = ResourceKey.create(Registries.BLOCK_TRANSFORMER, Identifier.withDefaultNamespace("axe"));

    static {
        Registry.register(BuiltInRegistries.BLOCK_TRANSFORMER, AXE, new BlockTransformer(List.of()));
    }

    private BlockTransformers() {}
}
