// Stand-in for Minecraft type net.minecraft.world.level.block.Blocks: the vanilla blocks the mod names, registered on first use.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = register("air", Block::new, Properties.of().air().replaceable().noCollision().noLootTable());
    /**
     * All of these use default properties; the game gives them hardness and sounds, and gives
     * skulls, ladder, potted poppy and leaves their own block classes and state properties.
     */
    public static final Block STONE = block("stone"), COBBLESTONE = block("cobblestone"), MOSSY_COBBLESTONE = block("mossy_cobblestone"),
            STONE_BRICKS = block("stone_bricks"), MOSSY_STONE_BRICKS = block("mossy_stone_bricks"), SMOOTH_STONE = block("smooth_stone"),
            SANDSTONE = block("sandstone"), POLISHED_DEEPSLATE = block("polished_deepslate"), CHISELED_DEEPSLATE = block("chiseled_deepslate"),
            DEEPSLATE_BRICKS = block("deepslate_bricks"), DIRT = block("dirt"), GRASS_BLOCK = block("grass_block"), PODZOL = block("podzol"),
            MYCELIUM = block("mycelium"), MUD = block("mud"), OAK_PLANKS = block("oak_planks"), SKELETON_SKULL = block("skeleton_skull"),
            SKELETON_WALL_SKULL = block("skeleton_wall_skull"), LADDER = block("ladder"), POTTED_POPPY = block("potted_poppy"), OAK_LEAVES = block("oak_leaves");
    /**
     * Bedrock has no unbreakable strength here, unlike the game's.
     */
    public static final Block BEDROCK = register("bedrock", Block::new, Properties.of().noLootTable());
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), Properties.of().replaceable().noCollision().noLootTable());
    public static final Block SOUL_LANTERN = register("soul_lantern", LanternBlock::new, Properties.of());

    private Blocks() {}

    private static Block block(String name) { return register(name, Block::new, Properties.of()); }

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("minecraft", name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
