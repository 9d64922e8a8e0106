/*
 * Lets item entities in water beside wishing-well blocks be spent for loot or used to unseal cache
 * blocks. tick polls offer every fifth entity tick. offer finds the surrounding well through
 * wellBlocks and then takes one of two paths. A locked cache item is unsealed, and convert turns
 * the well back to plain stone. A tagged offering is consumed for loot rolls from a table chosen
 * by grade. A "nextWish" game-time stamp in entity data is shared state. It stops the same item,
 * its leftovers or its rewards from being processed again for 100 ticks.
 */
package bravonix.avarune;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import bravonix.avarune.block.CacheBlock;
import bravonix.avarune.catalog.TreasureGrade;
import bravonix.avarune.item.TreasureKeyItem;
import bravonix.avarune.platform.EntityData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** Wishing wells: items dropped into the water next to well blocks are
 *  exchanged for loot, and sealed caches are unsealed at the cost of the well. */
public final class WellService {
    /**
     * Only stacks in this tag are traded for loot. Cache block items are handled before this check
     * and do not need the tag.
     */
    public static final TagKey<Item> OFFERINGS = TagKey.create(Registries.ITEM, Avarune.id("wishable"));

    private WellService() {}

    /**
     * Keys are the vanilla blocks and values are their awakened well forms. The map is rebuilt on
     * every call.
     */
    private static Map<Block, Block> candidates() {
        return Map.of(
                Blocks.COBBLESTONE, WorldContent.block("wishing_well_cobblestone_block"),
                Blocks.MOSSY_COBBLESTONE, WorldContent.block("wishing_well_mossy_cobblestone_block"),
                Blocks.STONE_BRICKS, WorldContent.block("wishing_well_stone_bricks_block"),
                Blocks.MOSSY_STONE_BRICKS, WorldContent.block("wishing_well_mossy_stone_bricks_block"),
                Blocks.SANDSTONE, WorldContent.block("desert_wishing_well_block")
        );
    }

    /**
     * Breadth-first flood fill over the six face neighbours, starting at origin, that swaps each
     * reachable mapped block. It returns the number of blocks changed, or 0 when origin itself
     * does not map. A neighbour is queued only while its squared distance from origin is below 25.
     * Offset (3,3,2) gives 22 and is queued, while (5,0,0) gives 25 and is not.
     */
    public static int convert(ServerLevel level, BlockPos origin, boolean awaken) {
        Map<Block, Block> mapping = awaken ? new HashMap<>(candidates()) : invert(candidates());
        if (!mapping.containsKey(level.getBlockState(origin).getBlock())) return 0;
        HashSet<BlockPos> visited = new HashSet<>();
        java.util.ArrayDeque<BlockPos> queue = new java.util.ArrayDeque<>();
        // Origin is marked visited so no neighbour queues it again.
        queue.add(origin); visited.add(origin);
        int changed = 0;
        while (!queue.isEmpty()) {
            BlockPos pos = queue.removeFirst();
            Block target = mapping.get(level.getBlockState(pos).getBlock());
            // The block is read again when dequeued, and anything that no longer maps is skipped
            // and not counted.
            if (target == null) continue;
            level.setBlockAndUpdate(pos, target.defaultBlockState());
            changed++;
            if (awaken) level.sendParticles(net.minecraft.core.particles.ParticleTypes.HAPPY_VILLAGER,
                    pos.getX() + 0.5, pos.getY() + 0.7, pos.getZ() + 0.5, 2, 0.2, 0.3, 0.2, 0);
            for (net.minecraft.core.Direction dir : net.minecraft.core.Direction.values()) {
                BlockPos next = pos.relative(dir);
                // visited.add runs before the mapping test, so positions that do not map are also
                // remembered and each position is read at most once.
                if (origin.distSqr(next) < 25 && visited.add(next) && mapping.containsKey(level.getBlockState(next).getBlock()))
                    queue.addLast(next);
            }
        }
        return changed;
    }

    /**
     * Swaps keys and values to get the well-to-stone map that convert uses when reverting.
     */
    private static Map<Block, Block> invert(Map<Block, Block> forward) {
        Map<Block, Block> inverse = new HashMap<>();
        forward.forEach((o, w) -> inverse.put(w, o));
        // The plain wishing well block has no forward entry; it reverts to mossy cobblestone.
        inverse.put(WorldContent.block("wishing_well_block"), Blocks.MOSSY_COBBLESTONE);
        return inverse;
    }

    /**
     * Only works when center is water. It scans the 3x3 columns on the center's layer and the
     * layer below, 18 positions in all.
     */
    public static List<BlockPos> wellBlocks(ServerLevel level, BlockPos center) {
        if (!level.getBlockState(center).is(Blocks.WATER)) return List.of();
        ArrayList<BlockPos> out = new ArrayList<>();
        // betweenClosed hands back a reused mutable position, so each match is copied with
        // immutable() before storing.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-1, -1, -1), center.offset(1, 0, 1))) {
            if (WorldContent.WELLS.values().stream().anyMatch(well -> level.getBlockState(pos).is(well.get())))
                out.add(pos.immutable());
        }
        // A single well block nearby is not enough; at least two are needed, otherwise the list is
        // empty.
        return out.size() >= 2 ? out : List.of();
    }

    /**
     * Returns true only when the item was used. It returns false off the server, for an empty
     * stack, during the cooldown, or with no well nearby.
     */
    public static boolean offer(ItemEntity entity) {
        if (!(entity.level() instanceof ServerLevel level) || entity.getItem().isEmpty()) return false;
        // A missing stamp reads as 0, so fresh items are never blocked.
        if (EntityData.get(entity).getLongOr(LegacyCompatibility.dataKey("nextWish"), 0L) > level.getGameTime()) return false;
        List<BlockPos> well = wellBlocks(level, entity.blockPosition());
        if (well.isEmpty()) return false;

        ItemStack stack = entity.getItem();
        net.minecraft.world.item.component.TypedEntityData<net.minecraft.world.level.block.entity.BlockEntityType<?>> blockData =
                stack.get(net.minecraft.core.component.DataComponents.BLOCK_ENTITY_DATA);
        if (stack.getItem() instanceof net.minecraft.world.item.BlockItem blockItem
                && blockItem.getBlock() instanceof CacheBlock && blockData != null) {
            CompoundTag tag = blockData.copyTagWithoutId();
            // The cache counts as locked if the bone flag is set or any seal string is non-empty.
            // An unlocked cache returns false here and never reaches the offering path.
            boolean locked = tag.getBooleanOr("BoneClosed", false)
                    || tag.read("Seals", Codec.STRING.listOf()).orElse(List.of()).stream().anyMatch(s -> !s.isEmpty());
            if (!locked) return false;
            // Clears all seals and the bone lock, and marks the mimic check as done and not
            // eligible. The result is stored back under the cache entity type.
            tag.put("Seals", new ListTag());
            tag.putBoolean("BoneClosed", false);
            tag.putBoolean("MimicEligible", false);
            tag.putBoolean("MimicChecked", true);
            stack.set(net.minecraft.core.component.DataComponents.BLOCK_ENTITY_DATA, TypedEntityData.of(Content.CACHE_ENTITY.get(), tag));
            entity.setItem(stack);
            // Payment for unsealing: the well connected to the first found block reverts to plain
            // stone.
            convert(level, well.getFirst(), false);
            // The item is made invulnerable so the power-4 explosion at the well cannot destroy
            // it. Its previous setting is restored afterwards.
            boolean invulnerable = entity.isPermanentlyInvulnerable(); entity.setPermanentlyInvulnerable(true);
            LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
            if (bolt != null) { bolt.snapTo(entity.position()); bolt.setVisualOnly(true); level.addFreshEntity(bolt); }
            level.explode(entity, well.getFirst().getX() + 0.5, well.getFirst().getY(), well.getFirst().getZ() + 0.5,
                    4F, net.minecraft.world.level.Level.ExplosionInteraction.TNT);
            entity.setPermanentlyInvulnerable(invulnerable);
            entity.setDeltaMovement(0, 0.3, 0);
            // The unsealed cache is ignored for 100 ticks, so it is not handled again while it is
            // still over the water.
            EntityData.get(entity).putLong(LegacyCompatibility.dataKey("nextWish"), level.getGameTime() + 100L);
            return true;
        }

        if (!stack.is(OFFERINGS)) return false;
        TreasureGrade grade = grade(stack);
        // Coins cost more per roll: copper 3, silver 2, anything else 1. With 8 copper coins,
        // quantity is 2, 6 coins are removed, and 2 remain.
        int unit = stack.is(Content.item("copper_coin")) ? 3 : stack.is(Content.item("silver_coin")) ? 2 : 1;
        int quantity = stack.getCount() / unit;
        if (quantity == 0) return false;
        stack.shrink(quantity * unit);
        // Leftovers that cannot pay for another roll get the cooldown so they are not rescanned at
        // once.
        if (stack.isEmpty()) entity.discard(); else { entity.setItem(stack); EntityData.get(entity).putLong(LegacyCompatibility.dataKey("nextWish"), level.getGameTime() + 100L); }
        // The table is wells/<grade path>, where grade comes from the stack before it shrank.
        LootTable table = level.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, Avarune.id("wells/" + grade.path())));
        LootParams loot = new LootParams.Builder(level).withParameter(LootContextParams.ORIGIN, entity.position()).create(LootContextParamSets.CHEST);
        for (int i = 0; i < quantity; i++) {
            // Each roll keeps one random item from the table's output. A roll with empty output
            // gives nothing, but its cost is already paid.
            ObjectArrayList<ItemStack> options = table.getRandomItems(loot);
            if (options.isEmpty()) continue;
            ItemStack award = options.get(level.getRandom().nextInt(options.size()));
            ItemEntity reward = new ItemEntity(level, entity.getX(), entity.getY() + 1, entity.getZ(), award);
            reward.setDefaultPickUpDelay();
            // Rewards get the cooldown too, so a tagged reward that lands in the water is not
            // offered straight away.
            EntityData.get(reward).putLong(LegacyCompatibility.dataKey("nextWish"), level.getGameTime() + 100L);
            level.addFreshEntity(reward);
        }
        level.playSound(null, entity.blockPosition(), net.minecraft.sounds.SoundEvents.EXPERIENCE_ORB_PICKUP, net.minecraft.sounds.SoundSource.BLOCKS, 0.8F, 0.9F);
        level.sendParticles(net.minecraft.core.particles.ParticleTypes.WAX_ON, entity.getX(), entity.getY() + 1, entity.getZ(), 12, 0.35, 0.3, 0.35, 0.02);
        return true;
    }

    /**
     * The first rarity tag matched in TreasureGrade.values() order wins. Treasure keys are graded
     * next by kind, and everything else is COMMON.
     */
    public static TreasureGrade grade(ItemStack stack) {
        for (TreasureGrade candidate : TreasureGrade.values())
            if (stack.is(TagKey.create(Registries.ITEM, Avarune.id("rarity/" + candidate.path())))) return candidate;
        if (stack.getItem() instanceof TreasureKeyItem key)
            return switch (key.kind) {
                case DIAMOND, EMERALD, WITHER, SKELETON -> TreasureGrade.RARE;
                case RUBY, SAPPHIRE, JEWELLED -> TreasureGrade.EPIC;
                case ONE -> TreasureGrade.MYTHICAL;
                default -> TreasureGrade.COMMON;
            };
        return TreasureGrade.COMMON;
    }

    /**
     * item.tickCount % 5 limits well checks to every fifth tick of the item's life.
     */
    public static void tick(Entity entity) { if (entity instanceof ItemEntity item && item.tickCount % 5 == 0) offer(item); }
}
