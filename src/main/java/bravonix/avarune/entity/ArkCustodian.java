/*
 * A boss monster tied to an anchor position that runs a small attack state machine on the server
 * every tick. aiStep first checks the half-health enrage, then either counts down the current
 * action (stomp windup, charge windup, charge, recovery) or, once the cooldown runs out, picks a
 * stomp for a close target or a charge for a visible mid-range one. Both attacks deal damage
 * through damagePlayers, and recovery returns the boss to idle with a fresh cooldown. The action,
 * its tick count, the enrage flag and the theme live in synced entity data so clients can read
 * them. The anchor stays at the origin until bind is called, and charges are limited to 18 blocks
 * around it.
 */
package bravonix.avarune.entity;

import java.util.ArrayList;
import java.util.List;

import bravonix.avarune.wager.WagerSounds;
import bravonix.avarune.wager.WagerTheme;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/** Anchored boss that alternates stomp and charge attacks and enrages at half health. */
@SuppressWarnings("null")
public final class ArkCustodian extends Monster {

    /**
     * Codes stored in ACTION; CHARGE is the only one during which the boss keeps its horizontal
     * motion.
     */
    public static final int IDLE = 0;
    public static final int STOMP_WINDUP = 1;
    public static final int RECOVERY = 2;
    public static final int CHARGE_WINDUP = 3;
    public static final int CHARGE = 4;

    /**
     * ACTION holds one of the codes above and TICKS counts down the ticks left in that action.
     */
    private static final EntityDataAccessor<Integer> ACTION = SynchedEntityData.defineId(ArkCustodian.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> TICKS = SynchedEntityData.defineId(ArkCustodian.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> ENRAGED = SynchedEntityData.defineId(ArkCustodian.class, EntityDataSerializers.BOOLEAN);
    /**
     * Stores the WagerTheme ordinal rather than the enum itself.
     */
    private static final EntityDataAccessor<Integer> THEME = SynchedEntityData.defineId(ArkCustodian.class, EntityDataSerializers.INT);

    private BlockPos anchor = BlockPos.ZERO;
    /**
     * Unit horizontal vector fixed when a charge windup starts, then reused by telegraph and by
     * the charge movement.
     */
    private Vec3 chargeDirection = Vec3.ZERO;
    /**
     * Ticks until the next attack choice; recovery resets it to 80, or 50 when enraged, and
     * loading raises it to at least 40.
     */
    private int cooldown = 45;
    /**
     * Set once a charge has reached a player, so each charge damages at most once.
     */
    private boolean chargeHit;

    public ArkCustodian(EntityType<? extends ArkCustodian> type, Level level) {
        super(type, level);
        xpReward = 0;
        setPersistenceRequired();
    }

    public static AttributeSupplier.Builder attributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 90)
                .add(Attributes.ATTACK_DAMAGE, 8)
                .add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.ARMOR, 6)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1)
                .add(Attributes.FOLLOW_RANGE, 24);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ACTION, IDLE);
        builder.define(TICKS, 0);
        builder.define(ENRAGED, false);
        builder.define(THEME, 0);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(4, new MoveTowardsRestrictionGoal(this, 1));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public void bind(BlockPos candidate) {
        anchor = candidate.immutable();
        // Radius 18 matches the 324 (18 squared) limit that ends a charge.
        setHomeTo(anchor, 18);
    }

    public BlockPos anchor() { return anchor; }
    public void setTheme(WagerTheme value) { entityData.set(THEME, value.ordinal()); }
    /**
     * Clamping keeps an out-of-range ordinal from throwing; for example 99 maps to the last theme.
     */
    public WagerTheme theme() { return WagerTheme.values()[Math.clamp(entityData.get(THEME), 0, WagerTheme.values().length - 1)]; }
    public int action() { return entityData.get(ACTION); }
    public int attackTicks() { return entityData.get(TICKS); }
    public boolean enraged() { return entityData.get(ENRAGED); }
    /**
     * Enrage widens the stomp from 4 to 5 blocks and shortens windups from 36 to 24 ticks.
     */
    public float stompRadius() { return enraged() ? 5 : 4; }
    public int windupLength() { return enraged() ? 24 : 36; }

    /**
     * Sets both values together so each new action starts with its full countdown.
     */
    private void action(int next, int ticks) {
        entityData.set(ACTION, next);
        entityData.set(TICKS, ticks);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Clients only run the base step; all attack logic is server side.
        if (!(level() instanceof ServerLevel level) || isNoAi() || !isAlive()) return;

        // Checking ENRAGED first makes this fire once; with 90 max health it triggers at 45 health
        // or below, and 576 is 24 squared, so players within 24 blocks see the message.
        if (!enraged() && getHealth() <= getMaxHealth() * 0.5F) {
            entityData.set(ENRAGED, true);
            playSound(WagerSounds.ENRAGE.get(), 1.2F, 1);
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, getX(), getY() + 1.5, getZ(), 30, 0.8, 1.2, 0.8, 0.04);
            level.players().stream().filter(p -> p.distanceToSqr(this) < 576).forEach(p -> p.sendOverlayMessage(Component.translatable("wager.avarune.boss.enrage")));
        }

        LivingEntity target = getTarget();
        // Losing the target abandons any windup or charge, but the cooldown keeps its value.
        if (target == null || !target.isAlive() || target.isSpectator()) {
            getNavigation().stop();
            action(IDLE, 0);
            return;
        }

        if (action() != IDLE) {
            getNavigation().stop();
            if (action() != CHARGE) setDeltaMovement(0, getDeltaMovement().y, 0);
            // The countdown is clamped at zero.
            int remaining = Math.max(0, attackTicks() - 1);
            entityData.set(TICKS, remaining);
            if (action() == STOMP_WINDUP || action() == CHARGE_WINDUP) {
                // Telegraphs every fourth tick of a windup, including the final tick when
                // remaining reaches 0.
                if (remaining % 4 == 0) telegraph(level);
                if (remaining == 0) {
                    if (action() == STOMP_WINDUP) {
                        stomp(level);
                        action(RECOVERY, 28);
                    } else {
                        // A charge lasts at most 10 ticks; clearing chargeHit lets the new charge
                        // land a hit.
                        action(CHARGE, 10);
                        chargeHit = false;
                        playSound(WagerSounds.IMPACT.get(), 1, 1.35F);
                    }
                }
                return;
            }
            if (action() == CHARGE) {
                // Probes 1.1 blocks ahead along the charge; a point more than 18 blocks from the
                // anchor's bottom center counts as leaving.
                Vec3 next = position().add(chargeDirection.scale(1.1));
                boolean leaving = next.distanceToSqr(Vec3.atBottomCenterOf(anchor)) > 324;
                // The charge stops on leaving, hitting a wall, a blocked box ahead or running out
                // of ticks, then recovers for 32 ticks.
                if (leaving || horizontalCollision || !level.noCollision(this, getBoundingBox().move(chargeDirection.scale(1.1))) || remaining == 0) {
                    setDeltaMovement(0, getDeltaMovement().y, 0);
                    action(RECOVERY, 32);
                } else {
                    setDeltaMovement(chargeDirection.x * 1.05, getDeltaMovement().y, chargeDirection.z * 1.05);
                    level.sendParticles(ParticleTypes.CRIT, getX(), getY() + 0.4, getZ(), 3, 0.6, 0.3, 0.6, 0.01);
                    // Charge damage reaches 1.8 blocks at 1.25 times attack damage.
                    if (!chargeHit) chargeHit = damagePlayers(level, 1.8, 1.25F);
                }
                return;
            }
            // Only RECOVERY reaches this point, since windups and charges return above.
            if (remaining == 0) {
                action(IDLE, 0);
                cooldown = enraged() ? 50 : 80;
            }
            return;
        }

        // Decrements before testing, so a cooldown of 1 falls through to the attack choice this
        // tick; while cooling, it repaths to the target every 10 ticks.
        if (--cooldown > 0) {
            if (tickCount % 10 == 0) getNavigation().moveTo(target, 1);
            return;
        }

        // Squared distances: 12.96 is 3.6 squared and 144 is 12 squared.
        double distance = distanceToSqr(target);
        if (distance <= 12.96) {
            action(STOMP_WINDUP, windupLength());
        } else if (distance <= 144 && hasLineOfSight(target)) {
            // The direction is taken once at windup start, so the charge aims where the target
            // stood then.
            chargeDirection = new Vec3(target.getX() - getX(), 0, target.getZ() - getZ()).normalize();
            action(CHARGE_WINDUP, windupLength());
        } else {
            // Out of range: it closes in faster and returns with the cooldown at zero or below, so
            // the choice is retried each tick.
            getNavigation().moveTo(target, 1.1);
            return;
        }
        // Reached only when a windup has just started.
        getNavigation().stop();
        playSound(WagerSounds.WARNING.get(), 1, enraged() ? 1.15F : 0.9F);
        telegraph(level);
    }

    /**
     * The stomp warning is a ring of 24 points, 15 degrees apart, at stompRadius; the charge
     * warning marks 8 points one block apart along chargeDirection.
     */
    private void telegraph(ServerLevel level) {
        if (action() == STOMP_WINDUP) {
            for (int i = 0; i < 24; i++) {
                double angle = Math.PI * i / 12;
                level.sendParticles(ParticleTypes.FLAME, getX() + Math.cos(angle) * stompRadius(), getY() + 0.12, getZ() + Math.sin(angle) * stompRadius(), 1, 0, 0.04, 0, 0.002);
            }
        } else {
            for (int i = 1; i <= 8; i++) level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, getX() + chargeDirection.x * i, getY() + 0.15, getZ() + chargeDirection.z * i, 2, 0.25, 0.05, 0.25, 0.001);
        }
    }

    private void stomp(ServerLevel level) {
        playSound(WagerSounds.IMPACT.get(), 1.2F, 0.8F);
        level.sendParticles(ParticleTypes.EXPLOSION, getX(), getY() + 0.3, getZ(), 6, 1.2, 0.1, 1.2, 0);
        damagePlayers(level, stompRadius(), 1);
    }

    /**
     * Returns true when any player passed the range, height and sight checks, whether or not the
     * hit landed. Candidates are players in the box inflated by radius horizontally and 1
     * vertically, plus the current target if it is an eligible player; each must be within the
     * horizontal circle and 2 blocks of height. Damage is attack damage times multiplier times 1.2
     * when enraged: an enraged charge does 8 × 1.25 × 1.2 = 12.
     */
    private boolean damagePlayers(ServerLevel level, double radius, float multiplier) {
        List<Player> players = new ArrayList<>(level.getEntitiesOfClass(Player.class, getBoundingBox().inflate(radius, 1, radius),
                p -> p.isAlive() && !p.isSpectator() && !p.getAbilities().instabuild));
        if (getTarget() instanceof Player target && !players.contains(target) && target.isAlive() && !target.isSpectator() && !target.getAbilities().instabuild) players.add(target);
        boolean contact = false;
        for (Player player : players) {
            double dx = player.getX() - getX(), dz = player.getZ() - getZ();
            if (dx * dx + dz * dz > radius * radius || Math.abs(player.getY() - getY()) > 2 || !hasLineOfSight(player)) continue;
            contact = true;
            float amount = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * multiplier * (enraged() ? 1.2F : 1);
            DamageSource source = damageSources().mobAttack(this);
            // Knockback follows only a successful hit, pushing the player away from the boss.
            if (player.hurtServer(level, source, amount)) player.knockback(0.45, -dx, -dz, source, amount);
        }
        return contact;
    }

    @Override
    protected net.minecraft.sounds.SoundEvent getHurtSound(DamageSource source) { return WagerSounds.IMPACT.get(); }

    @Override
    protected net.minecraft.sounds.SoundEvent getDeathSound() { return WagerSounds.VICTORY.get(); }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // A zero anchor is still written; loading ignores it.
        output.store("Anchor", BlockPos.CODEC, anchor);
        output.putString("Theme", theme().getSerializedName());
        output.putBoolean("Enraged", enraged());
        output.putInt("AttackCooldown", cooldown);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        input.read("Anchor", BlockPos.CODEC).filter(pos -> !pos.equals(BlockPos.ZERO)).ifPresent(this::bind);
        // A missing theme falls back to parsing "runes".
        setTheme(WagerTheme.parse(input.getStringOr("Theme", "runes")));
        entityData.set(ENRAGED, input.getBooleanOr("Enraged", false));
        cooldown = Math.max(40, input.getIntOr("AttackCooldown", 45));
        // Action, ticks and charge direction are not saved, so a loaded boss always starts idle.
        action(IDLE, 0);
    }
}
