// Stand-in for Minecraft type net.minecraft.world.level.storage.loot.parameters.LootContextParamSets: which values each kind of loot roll takes.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKeySet;

public final class LootContextParamSets {
    public static final ContextKeySet CHEST = new ContextKeySet.Builder().required(LootContextParams.ORIGIN).optional(LootContextParams.THIS_ENTITY).build();
    public static final ContextKeySet BLOCK = new ContextKeySet.Builder().required(LootContextParams.BLOCK_STATE).required(LootContextParams.ORIGIN)
            .required(LootContextParams.TOOL).optional(LootContextParams.THIS_ENTITY).optional(LootContextParams.BLOCK_ENTITY).build();
    /**
     * Holds only the three required keys; the game's set also accepts optional attacking-entity
     * keys.
     */
    public static final ContextKeySet ENTITY = new ContextKeySet.Builder().required(LootContextParams.THIS_ENTITY).required(LootContextParams.ORIGIN)
            .required(LootContextParams.DAMAGE_SOURCE).build();

    private LootContextParamSets() {}
}
