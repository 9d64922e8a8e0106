// Stand-in for Minecraft type net.minecraft.world.entity.LivingEntity: attributes, health, damage, death and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    protected float lastHurt;
    public int invulnerableTime, deathTime;
    public float yBodyRot, yHeadRot;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS);
    }

    public AttributeInstance getAttribute(Attribute attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Mth.clamp(health, 0, getMaxHealth()); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (getHealth() > 0) setHealth(getHealth() + amount); }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0; }
    public boolean isDeadOrDying() { return getHealth() <= 0; }
    public void setInvulnerableTime(int ticks) { invulnerableTime = ticks; }

    public float getYHeadRot() { return yHeadRot; }
    public void setYHeadRot(float rot) { yHeadRot = rot; }

    /**
     * Only removal counts here; Minecraft also checks the invulnerable flag and damage-type
     * immunities.
     */
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return isRemoved(); }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || isDeadOrDying()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        if (amount < 0) amount = 0;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            float extra = amount - lastHurt;
            lastHurt = amount;
            actuallyHurt(level, source, extra);
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(level, source, amount);
        }
        if (isDeadOrDying()) die(source);
        return true;
    }

    /**
     * Subtracts the raw amount; Minecraft first applies armor, effects, enchantments and
     * absorption.
     */
    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        setHealth(getHealth() - amount);
    }

    public void knockback(double strength, double x, double z, DamageSource source, float amount) {
        strength *= 1 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        // A near-zero direction gives no knockback here, where Minecraft picks a random direction
        // instead.
        if (strength <= 0 || x * x + z * z < 1.0E-5) return;
        Vec3 push = new Vec3(x, 0, z).normalize().scale(strength);
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(motion.x / 2 - push.x, onGround() ? Math.min(0.4, motion.y / 2 + strength) : motion.y, motion.z / 2 - push.z);
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        dead = true;
        if (level() instanceof ServerLevel server) dropAllDeathLoot(server, source);
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        boolean playerKill = source.getEntity() instanceof Player;
        dropFromLootTable(level, source, playerKill);
        dropCustomDeathLoot(level, source, playerKill);
        dropEquipment(level);
    }

    protected void dropFromLootTable(ServerLevel level, DamageSource source, boolean playerKill) {
        getType().getDefaultLootTable().ifPresent(key -> {
            LootParams params = new LootParams.Builder(level).withParameter(LootContextParams.THIS_ENTITY, this)
                    .withParameter(LootContextParams.ORIGIN, position()).withParameter(LootContextParams.DAMAGE_SOURCE, source)
                    .create(LootContextParamSets.ENTITY);
            level.getServer().reloadableRegistries().getLootTable(key).getRandomItems(params).forEach(stack -> spawnAtLocation(level, stack));
        });
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}
    protected void dropEquipment(ServerLevel level) {}

    /**
     * Null in this stub, where Minecraft defaults to the generic hurt and death sounds.
     */
    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    public boolean hasLineOfSight(Entity target) {
        if (target.level() != level()) return false;
        Vec3 from = getEyePosition(), to = target.getEyePosition();
        // This samples the segment four times per block and tests isSolid, where Minecraft
        // ray-casts collision shapes; for example, eyes 2.5 apart give 10 steps and 9 interior
        // checks, so thin or partial blocks between samples can be missed.
        int steps = (int) Math.ceil(from.distanceTo(to) * 4);
        for (int i = 1; i < steps; i++) {
            Vec3 at = from.lerp(to, i / (double) steps);
            if (level().getBlockState(net.minecraft.core.BlockPos.containing(at)).isSolid()) return false;
        }
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide()) aiStep();
        if (invulnerableTime > 0) invulnerableTime--;
        if (isDeadOrDying() && ++deathTime >= 20 && !isRemoved()) remove(RemovalReason.KILLED);
    }

    public void aiStep() {
        if (isDeadOrDying() || isImmobile()) return;
        Vec3 before = position();
        move(MoverType.SELF, getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        // A fixed 0.546 on the ground, as for a block of default slipperiness, where Minecraft
        // reads the friction of the block below.
        double friction = onGround() ? 0.546 : 0.91;
        setDeltaMovement(motion.x * friction, (motion.y - 0.08) * 0.98, motion.z * friction);
        walkAnimation.update((float) position().subtract(before).horizontalDistance());
    }

    protected boolean isImmobile() { return false; }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putFloat("Health", health);
        output.putShort("DeathTime", (short) deathTime);
        // Only base values are saved, keyed by attribute id, where Minecraft writes a list that
        // also holds modifiers.
        ValueOutput values = output.child("attributes");
        for (AttributeInstance instance : attributes.getAttributes()) values.putDouble(instance.getAttribute().getId(), instance.getBaseValue());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        ValueInput values = input.childOrEmpty("attributes");
        for (AttributeInstance instance : attributes.getAttributes())
            instance.setBaseValue(values.getDoubleOr(instance.getAttribute().getId(), instance.getBaseValue()));
        setHealth(input.getFloatOr("Health", getMaxHealth()));
        deathTime = input.getShortOr("DeathTime", (short) 0);
    }
}
