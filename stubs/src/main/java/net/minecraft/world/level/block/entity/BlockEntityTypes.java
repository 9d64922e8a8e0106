// Stand-in for Minecraft type net.minecraft.world.level.block.entity.BlockEntityTypes: the vanilla block entity types the mod names.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class BlockEntityTypes {
    /**
     * Valid-block sets are empty here; Minecraft lists each sign block.
     */
    public static final BlockEntityType<SignBlockEntity> SIGN = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, "sign", new BlockEntityType<>(SignBlockEntity::new, Set.of()));
    public static final BlockEntityType<HangingSignBlockEntity> HANGING_SIGN =
            Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, "hanging_sign", new BlockEntityType<>(HangingSignBlockEntity::new, Set.of()));

    private BlockEntityTypes() {}
}
