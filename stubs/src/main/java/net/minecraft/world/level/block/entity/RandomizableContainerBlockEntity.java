// Stand-in for Minecraft type net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity: a container filled from a seeded loot table on first access.
package net.minecraft.world.level.block.entity;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SeededContainerLoot;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    protected ResourceKey<LootTable> lootTable;
    protected long lootTableSeed;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public ResourceKey<LootTable> getLootTable() { return lootTable; }
    public void setLootTable(ResourceKey<LootTable> lootTable, long seed) { this.lootTable = lootTable; lootTableSeed = seed; }
    public long getLootTableSeed() { return lootTableSeed; }

    protected boolean tryLoadLootTable(ValueInput input) {
        lootTable = input.read("LootTable", LootTable.KEY_CODEC).orElse(null);
        lootTableSeed = input.getLongOr("LootTableSeed", 0L);
        return lootTable != null;
    }

    protected boolean trySaveLootTable(ValueOutput output) {
        if (lootTable == null) return false;
        output.store("LootTable", LootTable.KEY_CODEC, lootTable);
        if (lootTableSeed != 0L) output.putLong("LootTableSeed", lootTableSeed);
        return true;
    }

    public void unpackLootTable(Player player) {
        if (lootTable == null || !(level instanceof ServerLevel server)) return;
        // Minecraft also fires the loot-generation advancement trigger here for a server player.
        LootTable table = server.getServer().reloadableRegistries().getLootTable(lootTable);
        lootTable = null;
        LootParams.Builder params = new LootParams.Builder(server).withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(worldPosition));
        if (player != null) params.withLuck(player.getLuck()).withParameter(LootContextParams.THIS_ENTITY, player);
        List<ItemStack> rolled = table.getRandomItems(params.create(LootContextParamSets.CHEST), lootTableSeed);
        NonNullList<ItemStack> items = getItems();
        // Rolled stacks fill the first empty slots in order and any extras are lost, unlike
        // Minecraft's LootTable.fill, which scatters them over random empty slots and may split
        // stacks.
        int slot = 0;
        for (ItemStack stack : rolled) {
            while (slot < items.size() && !items.get(slot).isEmpty()) slot++;
            if (slot >= items.size()) break;
            items.set(slot, stack);
        }
        setChanged();
    }

    @Override
    protected void applyImplicitComponents(ItemStack stack) {
        super.applyImplicitComponents(stack);
        SeededContainerLoot loot = stack.get(DataComponents.CONTAINER_LOOT);
        if (loot != null) setLootTable(loot.lootTable(), loot.seed());
    }

    @Override public ItemStack getItem(int slot) { unpackLootTable(null); return super.getItem(slot); }
    @Override public ItemStack removeItem(int slot, int count) { unpackLootTable(null); return super.removeItem(slot, count); }
    @Override public ItemStack removeItemNoUpdate(int slot) { unpackLootTable(null); return super.removeItemNoUpdate(slot); }
    @Override public void setItem(int slot, ItemStack stack) { unpackLootTable(null); super.setItem(slot, stack); }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        if (!canOpen(player)) return null;
        unpackLootTable(player);
        return createMenu(id, inventory);
    }
}
