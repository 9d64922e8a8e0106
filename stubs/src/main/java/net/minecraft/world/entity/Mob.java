// Stand-in for Minecraft type net.minecraft.world.entity.Mob: goals, navigation, target, home and persistence.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected final PathNavigation navigation;
    protected int xpReward;
    private LivingEntity target;
    private boolean persistenceRequired, noAi;
    private BlockPos homePosition = BlockPos.ZERO;
    private int homeRadius = -1;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = new PathNavigation(this, level);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16);
    }

    protected void registerGoals() {}

    public PathNavigation getNavigation() { return navigation; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
    public boolean isNoAi() { return noAi; }
    @Override protected boolean isImmobile() { return noAi; }

    @Override
    public void aiStep() {
        // Only navigation is ticked, so goals and targets never run; Minecraft's server AI step
        // also ticks both goal selectors and the move, look and jump controls.
        if (!noAi && !isDeadOrDying()) navigation.tick();
        super.aiStep();
    }

    protected SoundEvent getAmbientSound() { return null; }

    public void setHomeTo(BlockPos pos, int radius) { homePosition = pos.immutable(); homeRadius = radius; }
    public void clearHome() { homeRadius = -1; }
    public boolean hasHome() { return homeRadius != -1; }

    /**
     * Deals just the ATTACK_DAMAGE value as mob-attack damage, where Minecraft also adds weapon
     * enchantment bonuses and knockback and records the hurt mob.
     */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        DamageSource source = damageSources().mobAttack(this);
        return target.hurtServer(level, source, (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("PersistenceRequired", persistenceRequired);
        output.putBoolean("NoAI", noAi);
        if (hasHome()) {
            output.store("home_pos", BlockPos.CODEC, homePosition);
            output.putInt("home_radius", homeRadius);
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        persistenceRequired = input.getBooleanOr("PersistenceRequired", false);
        noAi = input.getBooleanOr("NoAI", false);
        input.read("home_pos", BlockPos.CODEC).ifPresentOrElse(pos -> setHomeTo(pos, input.getIntOr("home_radius", -1)), this::clearHome);
    }
}
