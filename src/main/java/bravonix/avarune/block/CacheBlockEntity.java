/*
 * A lockable loot cache that keeps a kind-sized item list beside a fixed array of lock slots.
 * While any lock is present, or the bone closure is engaged on a bone chest, the block's SEALED
 * property is set, and every container and hopper access returns empty or is refused. Player
 * clicks arrive in interact, which goes through these steps in order: a one-time wager roll that
 * turns the block into a wager ark, a mimic roll that swaps the block for a mimic entity, key
 * rings, seals, single keys, and finally the locked message or the menu. setLocks, addLock and
 * tryKey each end in refreshSeal, which syncs SEALED and pushes the lock list to clients through
 * getUpdateTag. Loot is generated lazily in unpackLootTable, which can also add one exploration
 * map, and all eligibility and roll flags are saved so their state survives reloads.
 */
package bravonix.avarune.block;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.IntStream;

import bravonix.avarune.Content;
import bravonix.avarune.ServerConfig;
import bravonix.avarune.catalog.CacheKind;
import bravonix.avarune.catalog.KeyKind;
import bravonix.avarune.catalog.LockKind;
import bravonix.avarune.catalog.MimicKind;
import bravonix.avarune.catalog.StorageLayout;
import bravonix.avarune.entity.CacheMimic;
import bravonix.avarune.inventory.FlexMenu;
import bravonix.avarune.inventory.PortableContents;
import bravonix.avarune.item.PortableStorageItem;
import bravonix.avarune.item.SealItem;
import bravonix.avarune.item.TreasureKeyItem;
import bravonix.avarune.wager.WagerBlock;
import bravonix.avarune.wager.WagerBlockEntity;
import bravonix.avarune.wager.WagerContent;
import bravonix.avarune.wager.WagerTheme;
import bravonix.avarune.world.ExplorationMaps;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.SeededContainerLoot;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class CacheBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {
    /**
     * Field initializers run after the super constructor has stored the block state, so kind() can
     * already be read here to size the slots.
     */
    private NonNullList<ItemStack> contents = NonNullList.withSize(kind().slots, ItemStack.EMPTY);
    /**
     * One entry per lock slot, with null meaning empty. On a bone chest, slot 0 is forced to BONE
     * everywhere, and sealing follows boneClosed instead of this array.
     */
    private LockKind[] locks = new LockKind[kind().lockSlots];
    /**
     * Only consulted for bone chests: whether the bone closure is currently engaged.
     */
    private boolean boneClosed;
    /**
     * Set from outside through setMimicEligible. It is cleared when a wager wins, when the cache
     * is opened normally, or after a mimic spawns.
     */
    private boolean mimicEligible;
    /**
     * Marks that the mimic roll for the current eligibility has already been made, so a failed
     * roll is not repeated on the next click.
     */
    private boolean mimicChecked;
    /**
     * Grants one chance at an extra exploration map the first time the loot table is unpacked by a
     * player.
     */
    private boolean mapEligible;
    /**
     * wagerChecked records that the single wager roll happened; wagerChosen records that it won.
     * The transformation itself waits until the cache is unsealed.
     */
    private boolean wagerEligible;
    private boolean wagerChecked;
    private boolean wagerChosen;

    /**
     * Optional theme read from the save. When null, the theme is derived from the treasure's
     * level, position and kind at transformation time.
     */
    private WagerTheme wagerTheme;
    /**
     * Number of non-spectator server-side users with the menu open. It drives the OPEN block
     * property and is reset to zero on load.
     */
    private int viewers;

    /**
     * Outcome of tryKey. interact lowercases the name to build the message key, so UNLOCKED
     * becomes message.avarune.key.unlocked.
     */
    public enum KeyResult {
        NO_LOCK, WRONG_KEY, FAILED, BROKEN, UNLOCKED, LOCKED
    }

    public CacheBlockEntity(BlockPos pos, BlockState state) {
        super(Content.CACHE_ENTITY.get(), pos, state);
        if (kind() == CacheKind.BONE_CHEST) {
            locks[0] = LockKind.BONE;
        }
    }

    /**
     * Read from the block on every call; the cast requires the current block to be a CacheBlock.
     */
    public CacheKind kind() {
        return ((CacheBlock) getBlockState().getBlock()).kind;
    }

    public boolean sealed() {
        return getBlockState().getValue(CacheBlock.SEALED);
    }

    /**
     * Non-empty lock slots in slot order, with gaps removed.
     */
    public List<LockKind> lockKinds() {
        return Arrays.stream(locks).filter(Objects::nonNull).toList();
    }

    public boolean boneClosed() {
        return boneClosed;
    }

    /**
     * Resetting mimicChecked gives each new eligibility a fresh roll.
     */
    public void setMimicEligible(boolean eligible) {
        mimicEligible = eligible;
        mimicChecked = false;
        setChanged();
    }

    public boolean mimicEligible() {
        return mimicEligible;
    }

    /**
     * Map eligibility also grants wager eligibility. A later setWagerEligible call can override
     * only the wager part.
     */
    public void setMapEligible(boolean eligible) {
        mapEligible = eligible;
        wagerEligible = eligible;
        setChanged();
    }

    public void setWagerEligible(boolean eligible) {
        wagerEligible = eligible;
        setChanged();
    }

    /**
     * Values beyond the slot count are dropped. On a bone chest, slot 0 is overwritten with BONE,
     * and any non-empty list closes it: passing [IRON] gives locks[0]=BONE and boneClosed=true,
     * while passing an empty list opens it.
     */
    public void setLocks(List<LockKind> values) {
        Arrays.fill(locks, null);
        for (int i = 0; i < Math.min(values.size(), locks.length); ++i) {
            locks[i] = values.get(i);
        }
        if (kind() == CacheKind.BONE_CHEST) {
            locks[0] = LockKind.BONE;
            boneClosed = !values.isEmpty();
        }
        refreshSeal();
    }

    /**
     * Does nothing while the entity has no level, so lock changes made before placement only touch
     * the array.
     */
    public void refreshSeal() {
        if (level == null) {
            return;
        }
        boolean locked = kind() == CacheKind.BONE_CHEST ? boneClosed : Arrays.stream(locks).anyMatch(Objects::nonNull);
        BlockState state = getBlockState();
        if (state.getValue(CacheBlock.SEALED) != locked) {
            // The block is rewritten only when SEALED actually flips. sendBlockUpdated still runs
            // every time, so lock changes that keep the cache sealed reach clients as well.
            level.setBlock(worldPosition, state.setValue(CacheBlock.SEALED, locked), Block.UPDATE_ALL);
        }
        setChanged();
        level.sendBlockUpdated(worldPosition, state, getBlockState(), Block.UPDATE_CLIENTS);
    }

    /**
     * Fills the first empty slot. It fails on bone chests, whose only lock is fixed, and when
     * every slot is full.
     */
    public boolean addLock(LockKind kind) {
        if (kind() == CacheKind.BONE_CHEST) {
            return false;
        }
        for (int i = 0; i < locks.length; ++i) {
            if (locks[i] == null) {
                locks[i] = kind;
                refreshSeal();
                return true;
            }
        }
        return false;
    }

    /**
     * roll is expected in [0,1) and is compared against the configured chance for this key and
     * lock pair. A non-key item or a spectator returns WRONG_KEY without spending any uses.
     */
    public KeyResult tryKey(Player player, ItemStack stack, InteractionHand hand, double roll) {
        if (!(stack.getItem() instanceof TreasureKeyItem key) || player.isSpectator()) {
            return KeyResult.WRONG_KEY;
        }
        KeyKind kind = key.kind;
        // An open bone chest accepts a bone or one key to close it again, which costs one use and
        // reports LOCKED.
        if (kind() == CacheKind.BONE_CHEST && !boneClosed && (kind == KeyKind.BONE || kind == KeyKind.ONE)) {
            boneClosed = true;
            spendKey(stack, player, hand, 1);
            refreshSeal();
            return KeyResult.LOCKED;
        }
        if (!sealed()) {
            return KeyResult.NO_LOCK;
        }
        // Only the first lock slot the key fits is attempted; the remaining locks stay untouched
        // this turn.
        int matching = -1;
        for (int i = 0; i < locks.length; ++i) {
            if (kind.fits(locks[i])) {
                matching = i;
                break;
            }
        }
        LockKind lock = matching < 0 ? null : locks[matching];
        // With no fitting lock, lock is null and the attempt can never succeed.
        if (matching >= 0 && roll < ServerConfig.keyChance(kind, lock)) {
            // A bone chest keeps its BONE slot and only releases the closure; other caches clear
            // the slot and may drop the lock as an item if the key does not destroy it.
            if (kind() == CacheKind.BONE_CHEST) {
                boneClosed = false;
            } else {
                locks[matching] = null;
                if (level instanceof ServerLevel server
                        && (ServerConfig.LOCK_DROPS.get() && !kind.destroys(lock))) {
                    Block.popResource(server, worldPosition, new ItemStack(Content.lock(lock)));
                }
            }
            spendKey(stack, player, hand, 1);
            refreshSeal();
            // Loot is unpacked only when this was the last lock. A cache with more locks stays
            // sealed and keeps its loot table.
            if (!sealed()) {
                unpackLootTable(player);
            }
            play(SoundEvents.CHEST_OPEN, 1.3F);
            return KeyResult.UNLOCKED;
        }
        // A key burned by ember can break on any cache that holds an ember lock, even when the key
        // kind is not otherwise breakable.
        boolean burned = Arrays.stream(locks).anyMatch(l -> l == LockKind.EMBER) && kind.burnedByEmber();
        if (ServerConfig.KEY_BREAKS.get() && (kind.breakable || burned)
                && kind != KeyKind.ONE && !player.getAbilities().instabuild) {
            int unit = ServerConfig.keyUses(kind);
            // Spends uses up to the next multiple of unit. For example, with unit 4 and current
            // damage 6, 6%4 is 2, so 2 uses are spent and the damage reaches 8.
            spendKey(stack, player, hand, unit - stack.getDamageValue() % unit);
            play(SoundEvents.ITEM_BREAK.value(), 1.0F);
            return KeyResult.BROKEN;
        }
        // An ordinary failure costs one use. WRONG_KEY means nothing fit, and FAILED means a lock
        // fit but the roll missed.
        spendKey(stack, player, hand, 1);
        return matching < 0 ? KeyResult.WRONG_KEY : KeyResult.FAILED;
    }

    /**
     * One keys and creative-mode players never lose durability here.
     */
    private static void spendKey(ItemStack stack, Player player, InteractionHand hand, int uses) {
        if (stack.getItem() instanceof TreasureKeyItem key && key.kind != KeyKind.ONE
                && !player.getAbilities().instabuild) {
            stack.hurtAndBreak(uses, player, hand);
        }
    }

    /**
     * Returns false and leaves the cache untouched when it is not on a server, not eligible, its
     * kind has no mimic, difficulty is peaceful, or creation or spawning fails.
     */
    public boolean awaken(Player player) {
        MimicKind profile = kind().mimic();
        if (!(level instanceof ServerLevel server) || !mimicEligible || profile == null
                || server.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }
        CacheMimic mimic = Content.MIMICS.get(profile).get().create(server, EntitySpawnReason.TRIGGERED);
        if (mimic == null) {
            return false;
        }
        // The mimic receives the pending loot table, its seed and the current items before
        // anything on the block is cleared.
        mimic.setRewards(lootTable, lootTableSeed, contents);
        mimic.snapTo(worldPosition.getX() + 0.5D, worldPosition.getY(), worldPosition.getZ() + 0.5D, 0.0F, 0.0F);
        mimic.setTarget(player);
        mimic.setPersistenceRequired();
        if (!server.addFreshEntity(mimic)) {
            return false;
        }
        // Clearing happens only after addFreshEntity succeeds, so a failed spawn keeps the loot in
        // place. Air then replaces the block.
        contents.clear();
        lootTable = null;
        mimicEligible = false;
        server.setBlock(worldPosition, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        player.sendOverlayMessage(Component.translatable("message.avarune.awakened"));
        return true;
    }

    public void interact(Player player, ItemStack stack, InteractionHand hand) {
        if (player.isSpectator()) {
            // Spectators may only look into unsealed caches; no rolls or key logic run for them.
            if (!sealed()) {
                player.openMenu(this);
            }
            return;
        }
        // The wager roll happens once. A win removes both the mimic and the map chance, so only
        // the ark can follow.
        if (wagerEligible && !wagerChecked) {
            wagerChecked = true;
            wagerChosen = ServerConfig.WAGERS_ENABLED.get()
                    && level.getRandom().nextDouble() < ServerConfig.WAGER_CHANCE.get();
            if (wagerChosen) {
                mimicEligible = false;
                mapEligible = false;
            }
            setChanged();
        }
        // Unpacking first lets generated loot join the stake. Copies of the non-empty stacks are
        // taken before setBlock replaces this block entity with the ark.
        if (wagerChosen && !sealed()) {
            unpackLootTable(player);
            List<ItemStack> initial = contents.stream()
                    .filter(s -> !s.isEmpty())
                    .map(ItemStack::copy)
                    .toList();
            WagerTheme theme = wagerTheme != null ? wagerTheme
                    : WagerTheme.forTreasure((ServerLevel) level, worldPosition, kind());
            BlockState state = WagerContent.ARK.get().defaultBlockState()
                    .setValue(WagerBlock.FACING, getBlockState().getValue(CacheBlock.FACING))
                    .setValue(WagerBlock.THEME, theme);
            // If the block cannot be set, wagerChosen stays true, so the transformation is
            // attempted again on the next click.
            if (!level.setBlock(worldPosition, state, Block.UPDATE_ALL)) {
                return;
            }
            if (!(level.getBlockEntity(worldPosition) instanceof WagerBlockEntity ark)) {
                throw new IllegalStateException("Missing wager ark after transformation");
            }
            ark.acceptStake(initial);
            ark.awakenEffect();
            // The stake now lives in the ark, so this entity's items and loot table are dropped.
            contents.clear();
            lootTable = null;
            player.openMenu(ark);
            return;
        }
        // mimicChecked is stored before rolling, so a lost roll or a failed awaken is not retried
        // for this eligibility.
        if (mimicEligible && !mimicChecked) {
            mimicChecked = true;
            setChanged();
            if (ServerConfig.MIMICS_ENABLED.get()
                    && level.getRandom().nextDouble() < ServerConfig.MIMIC_CHANCE.get() && awaken(player)) {
                return;
            }
        }
        // A key ring tries only its first key that fits one of the current locks. The key is
        // written back into the ring because tryKey damages it in place. With no fitting key,
        // handling falls through to the steps below.
        if (stack.getItem() instanceof PortableStorageItem portable
                && portable.layout == StorageLayout.KEY_RING) {
            PortableContents ring = new PortableContents(stack, StorageLayout.KEY_RING);
            for (int i = 0; i < ring.getContainerSize(); ++i) {
                ItemStack candidate = ring.getItem(i);
                if (candidate.getItem() instanceof TreasureKeyItem key
                        && lockKinds().stream().anyMatch(key.kind::fits)) {
                    KeyResult result = tryKey(player, candidate, hand, level.getRandom().nextDouble());
                    ring.setItem(i, candidate);
                    player.sendOverlayMessage(Component.translatable("message.avarune.key."
                            + result.name().toLowerCase(Locale.ROOT)));
                    return;
                }
            }
        }
        // A seal is consumed only when a lock was actually added, and never in creative mode. A
        // full or bone cache just ignores it.
        if (stack.getItem() instanceof SealItem seal) {
            if (addLock(seal.kind)) {
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }
                play(SoundEvents.CHEST_LOCKED, 0.85F);
            }
            return;
        }
        // A key used on an unsealed cache yields NO_LOCK and falls through to the normal open
        // path.
        if (stack.getItem() instanceof TreasureKeyItem) {
            KeyResult result = tryKey(player, stack, hand, level.getRandom().nextDouble());
            if (result != KeyResult.NO_LOCK) {
                player.sendOverlayMessage(Component.translatable("message.avarune.key."
                        + result.name().toLowerCase(Locale.ROOT)));
                return;
            }
        }
        if (sealed()) {
            // Builds a comma-separated list of translated lock names for the locked message.
            List<String> names = lockKinds().stream()
                    .map(lock -> Component.translatable("item.avarune." + lock.path() + "_lock").getString())
                    .toList();
            player.sendOverlayMessage(Component.translatable("message.avarune.locked", String.join(", ", names)));
            play(SoundEvents.CHEST_LOCKED, 1.0F);
        } else {
            // Opening the cache normally ends any chance that it is a mimic.
            mimicEligible = false;
            setChanged();
            player.openMenu(this);
        }
    }

    private void play(SoundEvent sound, float pitch) {
        level.playSound(null, worldPosition, sound, SoundSource.BLOCKS, 0.8F, pitch);
    }

    /**
     * Builds the item form of the cache, carrying the saved block entity data, its items, any
     * pending loot table with its seed, and a custom name, capped at a stack size of 1. Without a
     * level, only the bare block item is returned.
     */
    public ItemStack carriedStack() {
        ItemStack stack = new ItemStack(getBlockState().getBlock().asItem());
        if (level == null) {
            return stack;
        }
        stack.set(DataComponents.BLOCK_ENTITY_DATA, TypedEntityData.of(
                getType(), saveWithoutMetadata(level.registryAccess())));
        stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(contents));
        if (lootTable != null) {
            stack.set(DataComponents.CONTAINER_LOOT, new SeededContainerLoot(lootTable, lootTableSeed));
        }
        if (getCustomName() != null) {
            stack.set(DataComponents.CUSTOM_NAME, getCustomName());
        }
        stack.set(DataComponents.MAX_STACK_SIZE, 1);
        return stack;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Arrays are rebuilt with the current kind's sizes. Items are loaded only when no loot
        // table is pending, and extra saved seals beyond the slot count are ignored.
        contents = NonNullList.withSize(kind().slots, ItemStack.EMPTY);
        if (!tryLoadLootTable(input)) {
            ContainerHelper.loadAllItems(input, contents);
        }
        locks = new LockKind[kind().lockSlots];
        List<String> saved = input.read("Seals", Codec.STRING.listOf()).orElse(List.of());
        for (int i = 0; i < Math.min(locks.length, saved.size()); ++i) {
            locks[i] = LockKind.parse(saved.get(i));
        }
        // Saves without BoneClosed take it from the SEALED property. wagerEligible falls back to
        // mapEligible, in the same way setMapEligible sets both.
        boneClosed = input.getBooleanOr("BoneClosed", getBlockState().getValue(CacheBlock.SEALED));
        if (kind() == CacheKind.BONE_CHEST) {
            locks[0] = LockKind.BONE;
        }
        mimicEligible = input.getBooleanOr("MimicEligible", false);
        mimicChecked = input.getBooleanOr("MimicChecked", false);
        mapEligible = input.getBooleanOr("MapEligible", false);
        wagerEligible = input.getBooleanOr("WagerEligible", mapEligible);
        wagerChecked = input.getBooleanOr("WagerChecked", false);
        wagerChosen = input.getBooleanOr("WagerChosen", false);
        String theme = input.getStringOr("WagerTheme", "");
        wagerTheme = theme.isEmpty() ? null : WagerTheme.parse(theme);
        this.viewers = 0;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Items are written only when there is no pending loot table. Empty lock slots are saved
        // as empty strings so the lock positions are kept.
        if (!trySaveLootTable(output)) {
            ContainerHelper.saveAllItems(output, contents);
        }
        output.store("Seals", Codec.STRING.listOf(),
                Arrays.stream(locks).map(l -> l == null ? "" : l.path()).toList());
        output.putBoolean("BoneClosed", boneClosed);
        output.putBoolean("MimicEligible", mimicEligible);
        output.putBoolean("MimicChecked", mimicChecked);
        output.putBoolean("MapEligible", mapEligible);
        output.putBoolean("WagerEligible", wagerEligible);
        output.putBoolean("WagerChecked", wagerChecked);
        output.putBoolean("WagerChosen", wagerChosen);
        if (wagerTheme != null) {
            output.putString("WagerTheme", wagerTheme.getSerializedName());
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        Arrays.stream(locks).map(l -> StringTag.valueOf(l == null ? "" : l.path())).forEach(list::add);
        tag.put("Seals", list);
        tag.putBoolean("BoneClosed", boneClosed);
        return tag;
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void unpackLootTable(Player player) {
        // A sealed cache never generates loot.
        if (sealed()) {
            return;
        }
        // The condition is computed before super runs, because vanilla unpacking clears lootTable.
        // Map eligibility is spent on this first unpack whether or not the chance succeeds.
        boolean generateMap = lootTable != null && mapEligible && player != null
                && level instanceof ServerLevel;
        super.unpackLootTable(player);
        if (generateMap) {
            mapEligible = false;
            setChanged();
            if (ServerConfig.MAPS_ENABLED.get()
                    && level.getRandom().nextDouble() < ServerConfig.MAP_CHANCE.get()) {
                ItemStack map = ExplorationMaps.locate((ServerLevel) level, worldPosition);
                // The map goes into the first empty slot. If no slot is empty, it is dropped at
                // the cache instead.
                for (int i = 0; i < contents.size() && !map.isEmpty(); ++i) {
                    if (contents.get(i).isEmpty()) {
                        contents.set(i, map);
                        map = ItemStack.EMPTY;
                    }
                }
                if (!map.isEmpty()) {
                    Block.popResource(level, worldPosition, map);
                }
            }
        }
    }

    /**
     * Sealing gates every access path, so menus, hoppers and other automation see an empty, closed
     * container until it is unlocked.
     */
    @Override
    public boolean canOpen(Player player) {
        return !sealed() && super.canOpen(player);
    }

    @Override
    public ItemStack getItem(int slot) {
        return sealed() ? ItemStack.EMPTY : super.getItem(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        return sealed() ? ItemStack.EMPTY : super.removeItem(slot, count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return sealed() ? ItemStack.EMPTY : super.removeItemNoUpdate(slot);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return !sealed();
    }

    @Override
    public int getContainerSize() {
        return kind().slots;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return contents;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        contents = items;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("block.avarune." + kind().path());
    }

    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory inventory) {
        return new FlexMenu(id, inventory, this, kind().layout(), -1);
    }

    @Override
    public int[] getSlotsForFace(Direction direction) {
        return IntStream.range(0, kind().slots).toArray();
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction direction) {
        return !sealed();
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction direction) {
        return !sealed();
    }

    @Override
    public void startOpen(ContainerUser user) {
        // The first non-spectator opener on the server sets OPEN and plays the sound; later
        // openers only increase the count.
        if (level instanceof ServerLevel && !user.getLivingEntity().isSpectator()) {
            if (viewers++ == 0) {
                level.setBlock(worldPosition, getBlockState().setValue(CacheBlock.OPEN, true), Block.UPDATE_ALL);
                play(SoundEvents.CHEST_OPEN, 1.0F);
            }
        }
    }

    @Override
    public void stopOpen(ContainerUser user) {
        if (level instanceof ServerLevel && !user.getLivingEntity().isSpectator()) {
            // The last closer clears OPEN. A removed entity is not rewritten, and the count is
            // clamped to zero in case stops outnumber starts.
            if (--viewers <= 0 && !isRemoved()) {
                viewers = 0;
                level.setBlock(worldPosition, getBlockState().setValue(CacheBlock.OPEN, false), Block.UPDATE_ALL);
                play(SoundEvents.CHEST_CLOSE, 1.0F);
            }
        }
    }
}
