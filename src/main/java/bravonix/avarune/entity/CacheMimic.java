/*
 * A hostile melee mob that holds a fixed-size item inventory and an optional loot table key with a
 * seed, releasing both when it dies. Its stats come from a MimicKind through attributes(), and the
 * inventory size comes from kind.cache.slots. setRewards fills the stored state, the save and read
 * overrides persist it, and dropCustomDeathLoot spills the stored items and then rolls the table
 * once.
 */
package bravonix.avarune.entity;

import bravonix.avarune.catalog.MimicKind;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public final class CacheMimic extends Monster {
    public final MimicKind kind;
    private ResourceKey<LootTable> rewards;
    private long seed;
    private NonNullList<ItemStack> items;

    public CacheMimic(EntityType<? extends CacheMimic> type, Level level, MimicKind kind) {
        super(type, level);
        this.kind = kind;
        // Every slot starts as ItemStack.EMPTY, so a mimic that never receives rewards still saves
        // and drops cleanly.
        this.items = NonNullList.withSize(kind.cache.slots, ItemStack.EMPTY);
        xpReward = 10;
    }

    public static AttributeSupplier.Builder attributes(MimicKind kind) {
        // Health, damage, armor, toughness and speed vary by kind, while follow range is a fixed
        // 24 blocks for all kinds.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, kind.health)
                .add(Attributes.ATTACK_DAMAGE, kind.damage)
                .add(Attributes.ARMOR, kind.armor)
                .add(Attributes.ARMOR_TOUGHNESS, kind.toughness)
                .add(Attributes.MOVEMENT_SPEED, kind.speed)
                .add(Attributes.FOLLOW_RANGE, 24);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take priority, so staying afloat outranks attacking, and attacking
        // outranks wandering or looking around.
        goalSelector.addGoal(0, new FloatGoal(this));
        // Speed multiplier 1; false means the mob stops chasing a target it can no longer see.
        goalSelector.addGoal(1, new MeleeAttackGoal(this, 1, false));
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1));
        goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        // Retaliating against whatever hurt it comes before seeking out the nearest player.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public void setRewards(ResourceKey<LootTable> rewards, long seed, NonNullList<ItemStack> items) {
        this.rewards = rewards;
        this.seed = seed;
        // Only the overlapping slots are copied: with 27 slots and 9 given items, slots 9 to 26
        // keep their previous contents. Each stack is copied, so later changes to the caller's
        // list do not reach this mob.
        for (int i = 0; i < Math.min(this.items.size(), items.size()); i++) this.items.set(i, items.get(i).copy());
    }

    public ResourceKey<LootTable> rewardTable() { return rewards; }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // When there is no table, the key is left out, and reading it back yields null again.
        output.storeNullable("RewardTable", LootTable.KEY_CODEC, rewards);
        output.putLong("RewardSeed", seed);
        ContainerHelper.saveAllItems(output, items);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        rewards = input.read("RewardTable", LootTable.KEY_CODEC).orElse(null);
        // A save without a seed rolls with seed 0.
        seed = input.getLongOr("RewardSeed", 0);
        // A fresh list sized by the current kind ensures that slots missing from the save stay
        // empty instead of keeping old stacks.
        items = NonNullList.withSize(kind.cache.slots, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        for (ItemStack item : items) if (!item.isEmpty()) spawnAtLocation(level, item.copy());
        // Clearing after dropping ensures the stored items cannot be dropped a second time.
        items.clear();
        if (rewards != null) {
            LootParams.Builder params = new LootParams.Builder(level).withParameter(LootContextParams.ORIGIN, position());
            // Luck and the looting entity are set only when the killer is a player; other deaths
            // pass only the origin.
            if (source.getEntity() instanceof Player player) params.withLuck(player.getLuck()).withParameter(LootContextParams.THIS_ENTITY, player);
            // Rolling with the stored seed gives the same result every time for the same table and
            // context.
            level.getServer().reloadableRegistries().getLootTable(rewards).getRandomItems(params.create(LootContextParamSets.CHEST), seed)
                    .forEach(stack -> spawnAtLocation(level, stack));
            // Clearing the key ensures the table is rolled only once.
            rewards = null;
        }
    }

    @Override
    protected SoundEvent getAmbientSound() { return SoundEvents.SHULKER_AMBIENT; }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) { return SoundEvents.IRON_GOLEM_HURT; }

    @Override
    protected SoundEvent getDeathSound() { return SoundEvents.IRON_GOLEM_DEATH; }
}
