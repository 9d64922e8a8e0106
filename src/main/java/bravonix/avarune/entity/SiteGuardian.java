/*
 * A monster with two variants chosen by the constructor's wood flag. The wood variant is
 * persistent, also targets iron golems and zombies, has heavier stats and uses its own melee hit
 * with random damage and an upward toss. The stone variant avoids sunlight and, while bound to a
 * grave spawner block entity, regenerates slowly and drops its home once that block entity is
 * gone. bind sets the anchor and a home radius of 16 for wood or 12 for stone, and the anchor
 * survives saves.
 */
package bravonix.avarune.entity;

import bravonix.avarune.block.GraveSpawner;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RestrictSunGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Anchored guardian: a heavy wood variant or a sun-avoiding stone variant bound to a grave spawner. */
public final class SiteGuardian extends Monster {

    /**
     * Fixed per instance; it selects goals, stats, sounds, attack and anchor handling.
     */
    public final boolean wood;
    private BlockPos anchor = BlockPos.ZERO;

    public SiteGuardian(EntityType<? extends SiteGuardian> type, Level level, boolean wood) {
        super(type, level);
        this.wood = wood;
        xpReward = wood ? 10 : 5;
        // registerGoals runs from the Mob constructor before wood is assigned, so the variant
        // goals are added here on top of the shared ones.
        if (wood) {
            setPersistenceRequired();
            targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
            targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Zombie.class, true));
        } else {
            // Stone guardians avoid sunlight.
            goalSelector.addGoal(2, new RestrictSunGoal(this));
            goalSelector.addGoal(3, new FleeSunGoal(this, 1.0));
        }
    }

    /**
     * Wood: 75 health, 0.25 speed, 10 damage, full knockback resistance; stone: 22 health, 0.24
     * speed, 4 damage, follow range 20, armor 3.
     */
    public static AttributeSupplier.Builder attributes(boolean wood) {
        var builder = Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, wood ? 75 : 22)
                .add(Attributes.MOVEMENT_SPEED, wood ? 0.25 : 0.24F)
                .add(Attributes.ATTACK_DAMAGE, wood ? 10 : 4);
        return wood ? builder.add(Attributes.KNOCKBACK_RESISTANCE, 1)
                : builder.add(Attributes.FOLLOW_RANGE, 20).add(Attributes.ARMOR, 3);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new MeleeAttackGoal(this, 1, true));
        goalSelector.addGoal(4, new MoveTowardsRestrictionGoal(this, 1.2));
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8));
        goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public void bind(BlockPos target) {
        anchor = target.immutable();
        setHomeTo(anchor, wood ? 16 : 12);
    }

    public BlockPos anchor() { return anchor; }

    @Override
    public void aiStep() {
        // Only anchored stone guardians on the server check the spawner; wood guardians keep their
        // home regardless.
        if (!wood && level() instanceof ServerLevel && !anchor.equals(BlockPos.ZERO)) {
            // Drop the home once the grave spawner is gone; otherwise regenerate slowly.
            if (!(level().getBlockEntity(anchor) instanceof GraveSpawner)) {
                anchor = BlockPos.ZERO;
                clearHome();
            } else if (tickCount % 20 == 0 && !isDeadOrDying()) {
                // Heals 1 health every 20 ticks.
                heal(1);
            }
        }
        super.aiStep();
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        if (!wood) return super.doHurtTarget(level, target);
        float strength = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        // Half the strength plus a random whole number below it: with 10 this gives 5 to 14. The
        // Math.max keeps the nextInt bound at least 1, so strength 0.5 gives 0.25.
        float damage = strength > 0 ? (strength / 2) + getRandom().nextInt(Math.max(1, (int) strength)) : strength;
        DamageSource source = damageSources().mobAttack(this);
        boolean hit = target.hurtServer(level, source, damage);
        if (hit) {
            double resistance = target instanceof LivingEntity living ? living.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE) : 0;
            // Adds 0.4 upward scaled by one minus knockback resistance; targets with resistance 1
            // or more get no lift.
            target.setDeltaMovement(target.getDeltaMovement().add(0, 0.4F * Math.max(0, 1 - resistance), 0));
            EnchantmentHelper.doPostAttackEffects(level, target, source);
        }
        // The sound plays whether or not the hit landed.
        playSound(SoundEvents.IRON_GOLEM_ATTACK, 1, 1);
        return hit;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.store("Anchor", BlockPos.CODEC, anchor);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A zero anchor means unbound, so bind and its home are only restored for a real position.
        input.read("Anchor", BlockPos.CODEC).filter(pos -> !pos.equals(BlockPos.ZERO)).ifPresent(this::bind);
    }

    @Override
    protected net.minecraft.sounds.SoundEvent getHurtSound(DamageSource source) {
        return wood ? SoundEvents.IRON_GOLEM_HURT : SoundEvents.SKELETON_HURT;
    }

    @Override
    protected net.minecraft.sounds.SoundEvent getDeathSound() {
        return wood ? SoundEvents.IRON_GOLEM_DEATH : SoundEvents.SKELETON_DEATH;
    }
}
