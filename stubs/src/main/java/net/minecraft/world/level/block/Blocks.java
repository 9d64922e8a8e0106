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
    public static final Block STONE = stone("stone", 1.5F);
    public static final Block COBBLESTONE = stone("cobblestone", 2.0F);
    public static final Block MOSSY_COBBLESTONE = stone("mossy_cobblestone", 2.0F);
    public static final Block STONE_BRICKS = stone("stone_bricks", 1.5F);
    public static final Block MOSSY_STONE_BRICKS = stone("mossy_stone_bricks", 1.5F);
    public static final Block SMOOTH_STONE = stone("smooth_stone", 2.0F);
    public static final Block SANDSTONE = stone("sandstone", 0.8F);
    public static final Block POLISHED_DEEPSLATE = stone("polished_deepslate", 3.5F);
    public static final Block CHISELED_DEEPSLATE = stone("chiseled_deepslate", 3.5F);
    public static final Block DEEPSLATE_BRICKS = stone("deepslate_bricks", 3.5F);
    public static final Block BEDROCK = register("bedrock", Block::new, Properties.of().strength(-1.0F, 3600000.0F).noLootTable());
    public static final Block DIRT = soil("dirt", SoundType.GRASS);
    public static final Block GRASS_BLOCK = soil("grass_block", SoundType.GRASS);
    public static final Block PODZOL = soil("podzol", SoundType.GRASS);
    public static final Block MYCELIUM = soil("mycelium", SoundType.GRASS);
    public static final Block MUD = soil("mud", SoundType.WET_GRASS);
    public static final Block OAK_PLANKS = register("oak_planks", Block::new, Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD));
    public static final Block OAK_LEAVES = register("oak_leaves", Block::new, Properties.of().strength(0.2F).randomTicks().noOcclusion());
    public static final Block SKELETON_SKULL = register("skeleton_skull", Block::new, Properties.of().strength(1.0F));
    public static final Block SKELETON_WALL_SKULL = register("skeleton_wall_skull", Block::new, Properties.of().strength(1.0F));
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p),
            Properties.of().replaceable().noCollision().strength(100.0F).noLootTable());
    public static final Block LADDER = register("ladder", Block::new, Properties.of().strength(0.4F).noOcclusion());
    public static final Block SOUL_LANTERN = register("soul_lantern", LanternBlock::new,
            Properties.of().strength(3.5F).sound(SoundType.METAL).lightLevel(state -> 10).noOcclusion());
    public static final Block POTTED_POPPY = register("potted_poppy", Block::new, Properties.of().instabreak().noOcclusion());

    private Blocks() {
    }

    private static Block stone(String name, float strength) {
        return register(name, Block::new, Properties.of().strength(strength, 6.0F).requiresCorrectToolForDrops());
    }

    private static Block soil(String name, SoundType sound) {
        return register(name, Block::new, Properties.of().strength(0.6F).sound(sound));
    }

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("minecraft", name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
