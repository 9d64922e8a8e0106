// Stand-in for Minecraft type net.minecraft.world.item.Items: the vanilla items the code names, plus a BlockItem for every vanilla block.
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item STONE = block(Blocks.STONE);
    public static final Item COBBLESTONE = block(Blocks.COBBLESTONE);
    public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);
    public static final Item OAK_LEAVES = block(Blocks.OAK_LEAVES);
    /**
     * Minecraft's skull item can also be worn on the head; here it has only its rarity, so it
     * cannot be equipped.
     */
    public static final Item SKELETON_SKULL = register("skeleton_skull", p -> new StandingAndWallBlockItem(Blocks.SKELETON_SKULL,
            Blocks.SKELETON_WALL_SKULL, Direction.DOWN, p), new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item STICK = item("stick");
    public static final Item BONE = item("bone");
    public static final Item DIAMOND = item("diamond");
    public static final Item EMERALD = item("emerald");
    public static final Item GOLD_INGOT = item("gold_ingot");
    public static final Item IRON_INGOT = item("iron_ingot");
    public static final Item NETHERITE_SCRAP = item("netherite_scrap");
    public static final Item NETHERITE_INGOT = item("netherite_ingot");
    /**
     * Minecraft's is also food with a glint; here it is a plain rare item, so it cannot be eaten.
     */
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", Item::new, new Item.Properties().rarity(Rarity.RARE));
    public static final Item FILLED_MAP = register("filled_map", MapItem::new, new Item.Properties());
    public static final Item IRON_SWORD = register("iron_sword", Item::new, new Item.Properties().sword(ToolMaterial.IRON, 3.0F, -2.4F));
    public static final Item DIAMOND_SWORD = register("diamond_sword", Item::new, new Item.Properties().sword(ToolMaterial.DIAMOND, 3.0F, -2.4F));
    public static final Item NETHERITE_SWORD = register("netherite_sword", Item::new, new Item.Properties().sword(ToolMaterial.NETHERITE, 3.0F, -2.4F));
    public static final Item IRON_AXE = register("iron_axe", Item::new, new Item.Properties().axe(ToolMaterial.IRON, 6.0F, -3.1F));
    public static final Item IRON_HELMET = armor("iron_helmet", ArmorMaterials.IRON, ArmorType.HELMET);
    public static final Item IRON_CHESTPLATE = armor("iron_chestplate", ArmorMaterials.IRON, ArmorType.CHESTPLATE);
    public static final Item IRON_LEGGINGS = armor("iron_leggings", ArmorMaterials.IRON, ArmorType.LEGGINGS);
    public static final Item IRON_BOOTS = armor("iron_boots", ArmorMaterials.IRON, ArmorType.BOOTS);
    public static final Item DIAMOND_HELMET = armor("diamond_helmet", ArmorMaterials.DIAMOND, ArmorType.HELMET);
    public static final Item DIAMOND_CHESTPLATE = armor("diamond_chestplate", ArmorMaterials.DIAMOND, ArmorType.CHESTPLATE);
    public static final Item DIAMOND_LEGGINGS = armor("diamond_leggings", ArmorMaterials.DIAMOND, ArmorType.LEGGINGS);
    public static final Item DIAMOND_BOOTS = armor("diamond_boots", ArmorMaterials.DIAMOND, ArmorType.BOOTS);
    public static final Item NETHERITE_HELMET = armor("netherite_helmet", ArmorMaterials.NETHERITE, ArmorType.HELMET);
    public static final Item NETHERITE_CHESTPLATE = armor("netherite_chestplate", ArmorMaterials.NETHERITE, ArmorType.CHESTPLATE);
    public static final Item NETHERITE_LEGGINGS = armor("netherite_leggings", ArmorMaterials.NETHERITE, ArmorType.LEGGINGS);
    public static final Item NETHERITE_BOOTS = armor("netherite_boots", ArmorMaterials.NETHERITE, ArmorType.BOOTS);

    static {
        Item.BY_BLOCK.put(Blocks.AIR, AIR);
        // Minecraft declares each block item by hand; this stub makes a plain BlockItem for every
        // other vanilla block that passes the name filters below, so those items lack their real
        // properties.
        for (Block block : BuiltInRegistries.BLOCK.stream().toList()) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(block);
            String path = id.getPath();
            if (id.getNamespace().equals("minecraft") && !Item.BY_BLOCK.containsKey(block) && !block.defaultBlockState().isAir()
                    && !path.contains("wall_") && !path.startsWith("potted_") && !path.equals("water") && !path.equals("lava")
                    && !path.equals("fire") && !BuiltInRegistries.ITEM.containsKey(id)) {
                block(block);
            }
        }
    }

    private static Item item(String name) { return register(name, Item::new, new Item.Properties()); }

    private static Item block(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return register(id.getPath(), p -> new BlockItem(block, p), new Item.Properties().useBlockDescriptionPrefix());
    }

    private static Item armor(String name, ArmorMaterial material, ArmorType type) {
        return register(name, Item::new, new Item.Properties().humanoidArmor(material, type));
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }

    private Items() {}
}
