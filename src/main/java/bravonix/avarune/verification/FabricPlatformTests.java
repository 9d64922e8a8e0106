/*
 * Game tests run on the Fabric loader, each starting from the empty verification structure. They
 * cover entity data attachments surviving a save and load, migration of values stored under a
 * NeoForge data tag, key merging and renaming in the vanilla anvil, tool remainders in crafting,
 * axe stripping of the custom logs and wood, and which biomes carry the mod's placed features.
 * Each test drives vanilla or Fabric API entry points directly, checks results through the
 * helper's assertions and calls succeed only after every assertion passes. The two private helpers
 * round-trip an entity through tags bound to the level's registry access.
 */
package bravonix.avarune.verification;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import bravonix.avarune.Content;
import bravonix.avarune.LegacyCompatibility;
import bravonix.avarune.WorldContent;
import bravonix.avarune.catalog.KeyKind;
import bravonix.avarune.item.RelicEvents;
import bravonix.avarune.item.RelicItem;
import bravonix.avarune.platform.EntityData;
import bravonix.avarune.wager.WagerEvents;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.gametest.v1.GameTest;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class FabricPlatformTests {
    /**
     * Serializes the entity without its type id into a fresh compound tag; problems are discarded,
     * so a field that fails to write is simply absent and only the later value assertions catch
     * it.
     */
    private static CompoundTag save(Entity entity, GameTestHelper helper) {
        var out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, helper.getLevel().registryAccess());
        entity.saveWithoutId(out);
        return out.buildResult();
    }
    /**
     * Reads the tag back into an already created entity, resolving registry references against the
     * test level.
     */
    private static void load(Entity entity, CompoundTag tag, GameTestHelper helper) {
        entity.load(TagValueInput.create(ProblemReporter.DISCARDING, helper.getLevel().registryAccess(), tag));
    }

    @GameTest(structure = "avarune:verification_empty")
    public void entity_attachment_roundtrip(GameTestHelper helper) {
        // The item entity is created with the LOAD reason and never added to the level; it serves
        // only as a carrier for attached data.
        var entity = EntityTypes.ITEM.create(helper.getLevel(), EntitySpawnReason.LOAD);
        EntityData.get(entity).putLong(RelicEvents.WARD_READY, 4123);
        EntityData.get(entity).putLong(RelicItem.SEEK_READY, 9876);
        // A save into a tag followed by a load into a second, separate entity proves the values
        // travel through serialization rather than staying in memory on the first entity.
        var tag = save(entity, helper);
        var reloaded = EntityTypes.ITEM.create(helper.getLevel(), EntitySpawnReason.LOAD);
        load(reloaded, tag, helper);
        helper.assertValueEqual(EntityData.get(reloaded).getLongOr(RelicEvents.WARD_READY, 0L), 4123L,
                "Fabric saves mutable recharge attachments");
        helper.assertValueEqual(EntityData.get(reloaded).getLongOr(RelicItem.SEEK_READY, 0L), 9876L,
                "Both amulet timers survive reload");
        helper.succeed();
    }

    @GameTest(structure = "avarune:verification_empty")
    public void neoforge_entity_migration(GameTestHelper helper) {
        var entity = EntityTypes.ITEM.create(helper.getLevel(), EntitySpawnReason.LOAD);
        // Starting from a real save gives the tag every field the load needs, so only the legacy
        // compound below differs from a normal save.
        var tag = save(entity, helper);
        var previous = new CompoundTag();
        previous.putLong(RelicEvents.WARD_READY, 1234);
        previous.putLong(LegacyCompatibility.dataKey("nextWish"), 4567);
        previous.putBoolean(WagerEvents.MOB, true);
        previous.putString(WagerEvents.SESSION, "preserved-session");
        // The legacy values are nested under the NeoForgeData key, the same way an older save
        // would hold them, before loading.
        tag.put("NeoForgeData", previous);
        load(entity, tag, helper);
        helper.assertValueEqual(EntityData.get(entity).getLongOr(RelicEvents.WARD_READY, 0L), 1234L, "NeoForge recharge migrates");
        helper.assertValueEqual(EntityData.get(entity).getLongOr(LegacyCompatibility.dataKey("nextWish"), 0L), 4567L,
                "Offering timer migrates");
        helper.assertTrue(EntityData.get(entity).getBooleanOr(WagerEvents.MOB, false), "Challenge membership migrates");

        // Second phase: the migrated save gets an empty NeoForgeData compound, and the session
        // string must still come back from the Fabric-side data, so an empty legacy tag does not
        // wipe values that were already migrated.
        var migrated = save(entity, helper);
        migrated.put("NeoForgeData", new CompoundTag());
        var reloaded = EntityTypes.ITEM.create(helper.getLevel(), EntitySpawnReason.LOAD);
        load(reloaded, migrated, helper);
        helper.assertValueEqual(EntityData.get(reloaded).getStringOr(WagerEvents.SESSION, ""), "preserved-session",
                "Fabric data takes priority after migration");
        helper.succeed();
    }

    @GameTest(structure = "avarune:verification_empty")
    public void native_anvil(GameTestHelper helper) {
        var player = helper.makeMockPlayer(GameType.SURVIVAL);
        // Five levels let the survival player afford the merge; the later check for four confirms
        // exactly one level was taken.
        player.experienceLevel = 5;
        var menu = new AnvilMenu(1, player.getInventory());
        var left = new ItemStack(Content.KEYS.get(KeyKind.STONE).get());
        // Inputs carry damage 3 and 1. The merged key is expected to keep exactly 16 remaining
        // uses, measured as max damage minus damage on the result.
        left.setDamageValue(3);
        var right = left.copy();
        right.setDamageValue(1);
        menu.getSlot(0).set(left);
        menu.getSlot(1).set(right);
        // Setting the name makes the vanilla anvil recompute its output, so the result slot is
        // read only after this call.
        menu.setItemName("Voyager");
        var result = menu.getSlot(2).getItem().copy();
        helper.assertValueEqual(result.getMaxDamage() - result.getDamageValue(), 16,
                "Native anvil preserves exactly the available key uses");
        helper.assertValueEqual(result.get(DataComponents.CUSTOM_NAME), Component.literal("Voyager"),
                "Native rename applies to merged key");
        helper.assertValueEqual(menu.getCost(), 1, "Merge costs one level");
        helper.assertTrue(menu.getSlot(2).mayPickup(player), "Survival player may take merged key");
        // Removing the item and then calling onTake reproduces a player pickup; onTake is what
        // consumes both inputs and charges the level cost.
        menu.getSlot(2).remove(1);
        menu.getSlot(2).onTake(player, result);
        helper.assertTrue(menu.getSlot(0).getItem().isEmpty() && menu.getSlot(1).getItem().isEmpty(),
                "Taking result consumes both inputs");
        helper.assertValueEqual(player.experienceLevel, 4, "Only one level is charged");
        helper.succeed();
    }

    @GameTest(structure = "avarune:verification_empty")
    public void crafting_tool_remainder(GameTestHelper helper) {
        var tool = Content.item("treasure_tool");
        // A 2 by 1 grid holding the tool and an iron ingot; the remainder list is parallel to the
        // input slots, so index 0 belongs to the tool and index 1 to the ingot.
        var input = CraftingInput.of(2, 1, List.of(new ItemStack(tool), new ItemStack(Items.IRON_INGOT)));
        var leftovers = CraftingRecipe.defaultCraftingReminder(input);
        helper.assertTrue(leftovers.get(0).is(tool), "Native crafting returns the reusable tool");
        helper.assertValueEqual(leftovers.get(0).getCount(), 1, "Returns exactly one tool");
        helper.assertTrue(leftovers.get(1).isEmpty(), "Crafting does not duplicate consumed materials");
        helper.succeed();
    }

    @GameTest(structure = "avarune:verification_empty")
    public void witherwood_stripping(GameTestHelper helper) {
        var player = helper.makeMockPlayer(GameType.SURVIVAL);
        var axe = new ItemStack(Items.IRON_AXE);
        player.setItemInHand(InteractionHand.MAIN_HAND, axe);
        // Relative position 5, 4, 5 inside the structure is converted to world coordinates,
        // because setBlock and the hit result need absolute positions.
        var pos = helper.absolutePos(new BlockPos(5, 4, 5));
        // Both variants reuse the same position and the same axe, so axe damage accumulates across
        // the loop: two strips leave damage 2.
        for (String part : List.of("log", "wood")) {
            helper.getLevel().setBlock(pos, WorldContent.block("witherwood_" + part).defaultBlockState()
                    .setValue(RotatedPillarBlock.AXIS, Direction.Axis.X), Block.UPDATE_ALL);
            // The Fabric use-block event is invoked directly rather than going through item use,
            // so the stripping must come from a registered callback.
            var result = UseBlockCallback.EVENT.invoker().interact(player, helper.getLevel(),
                    InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
            helper.assertTrue(result.consumesAction(), "Axe accepts custom " + part);
            var state = helper.getLevel().getBlockState(pos);
            helper.assertTrue(state.is(WorldContent.block("stripped_witherwood_" + part)), "Custom " + part + " stripped");
            helper.assertValueEqual(state.getValue(RotatedPillarBlock.AXIS), Direction.Axis.X,
                    "Stripping preserves axis");
        }
        helper.assertValueEqual(axe.getDamageValue(), 2, "Axe loses one use per transformation");
        helper.succeed();
    }

    @GameTest(structure = "avarune:verification_empty")
    public void biome_features(GameTestHelper helper) {
        var biomes = helper.getLevel().registryAccess().lookupOrThrow(Registries.BIOME);
        var expected = Set.of("buried_cache", "topaz_ore", "onyx_ore", "ruby_ore", "sapphire_ore");
        var plains = biomes.getOrThrow(Biomes.PLAINS).value();
        // Gathers the placed features of every generation step in the plains biome. Holders
        // without a registry key are dropped by unwrapKey, and only paths in the avarune namespace
        // are kept. Set equality then fails on both a missing and an unexpected feature.
        var features = plains.getGenerationSettings().features().stream().flatMap(HolderSet::stream)
                .flatMap(holder -> holder.unwrapKey().stream()).map(ResourceKey::identifier)
                .filter(id -> id.getNamespace().equals("avarune")).map(Identifier::getPath)
                .collect(Collectors.toSet());
        helper.assertValueEqual(features, expected, "All five features applied to native Overworld biome");
        var nether = biomes.getOrThrow(Biomes.NETHER_WASTES).value();
        // Any avarune-namespaced feature in the nether wastes fails the test.
        helper.assertFalse(nether.getGenerationSettings().features().stream().flatMap(HolderSet::stream)
                .flatMap(holder -> holder.unwrapKey().stream())
                .anyMatch(key -> key.identifier().getNamespace().equals("avarune")),
                "Overworld features stay outside the Nether");
        helper.succeed();
    }
}
