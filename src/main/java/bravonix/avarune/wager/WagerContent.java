/*
 * Declares the wager feature's content: two blocks, a custodian mob, two amulet items, the ark's
 * block entity type and its menu type. Blocks, entities and items go through the shared Content
 * registries, while menus use a registry private to this class. Calling register() loads the
 * class, so every static entry is created before its body adds the block items, registers the
 * menus and then the sounds.
 */
package bravonix.avarune.wager;

import java.util.Set;

import bravonix.avarune.Content;
import bravonix.avarune.entity.ArkCustodian;
import bravonix.avarune.item.RelicItem;
import bravonix.avarune.platform.CatalogEntry;
import bravonix.avarune.platform.CatalogRegistry;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.PushReaction;

public final class WagerContent {
  private static final CatalogRegistry<MenuType<?>> MENUS = CatalogRegistry.create(Registries.MENU, "avarune");

  /**
   * Hardness -1 makes the ark unbreakable by hand, and the huge resistance withstands explosions.
   * When lit, light rises two per stage, so stage 2 gives 5 + 4 = 9; unlit gives 0.
   */
  public static final CatalogEntry<Block, WagerBlock> ARK = Content.BLOCKS.registerBlock("wager_ark", WagerBlock::new,
      p -> p.strength(-1.0F, 3_600_000.0F)
          .sound(SoundType.METAL)
          .noOcclusion()
          .noLootTable()
          .pushReaction(PushReaction.IMMOVEABLE)
          .lightLevel(s -> s.getValue(WagerBlock.LIT) ? 5 + s.getValue(WagerBlock.STAGE) * 2 : 0));
  public static final CatalogEntry<Block, VictorsReliquaryBlock> RELIQUARY = Content.BLOCKS.registerBlock("victors_reliquary",
      VictorsReliquaryBlock::new, p -> p.strength(2F, 6F).sound(SoundType.METAL).noOcclusion().lightLevel(s -> 10));

  public static final CatalogEntry<EntityType<?>, EntityType<ArkCustodian>> CUSTODIAN = Content.ENTITIES.registerEntityType("ark_custodian", ArkCustodian::new,
      MobCategory.MONSTER, b -> b.sized(1.4F, 2.85F).clientTrackingRange(10));
  /**
   * Both amulets share the same stack and rarity settings and differ only in the flag passed to
   * RelicItem.
   */
  public static final CatalogEntry<Item, RelicItem> SEEKER = Content.ITEMS.registerItem("seeker_amulet", p -> new RelicItem(true, p),
      p -> p.stacksTo(1).rarity(Rarity.EPIC));
  public static final CatalogEntry<Item, RelicItem> WARD = Content.ITEMS.registerItem("ward_amulet", p -> new RelicItem(false, p),
      p -> p.stacksTo(1).rarity(Rarity.EPIC));

  /**
   * The supplier defers ARK.get(), so the block is looked up only when this entry is built.
   */
  public static final CatalogEntry<BlockEntityType<?>, BlockEntityType<WagerBlockEntity>> ENTITY = Content.BLOCK_ENTITIES.register("wager_ark",
      () -> new BlockEntityType<>(WagerBlockEntity::new, Set.of(ARK.get())));
  // Client-side menus are built without a block entity; the position comes from the opening data
  public static final CatalogEntry<MenuType<?>, MenuType<WagerMenu>> MENU = MENUS.register("wager",
      () -> new ExtendedMenuType<>((id, inv, pos) -> new WagerMenu(id, inv, pos, null), BlockPos.STREAM_CODEC));

  public static void register() {
    Content.ITEMS.registerSimpleBlockItem(ARK);
    Content.ITEMS.registerSimpleBlockItem(RELIQUARY, p -> p.rarity(Rarity.EPIC));
    // MENUS is private, so its entries are registered only by this call.
    MENUS.registerAll();
    WagerSounds.register();
  }

  private WagerContent() {}
}
