/*
 * Adds two hooks to LivingEntity. One rewrites the damage amount entering hurtServer through
 * GameRules.powerAttack. The other suppresses death loot for entities whose EntityData flag under
 * WagerEvents.MOB is true.
 */
package bravonix.avarune.mixin;

import bravonix.avarune.GameRules;
import bravonix.avarune.platform.EntityData;
import bravonix.avarune.wager.WagerEvents;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
abstract class LivingEntityMixin {
    /**
     * argsOnly with a float return targets the amount parameter, and the returned value replaces
     * it before any of hurtServer's body runs.
     */
    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true)
    private float avarune$criticalDamage(float amount, ServerLevel level, DamageSource source) {
        return GameRules.powerAttack(source, amount);
    }

    // Mobs flagged for a wager drop no death loot.
    @Inject(method = "dropAllDeathLoot", at = @At("HEAD"), cancellable = true)
    private void avarune$challengePayout(ServerLevel level, DamageSource source, CallbackInfo callback) {
        // flag gives false when the entity has no attachment, so unflagged mobs drop loot
        // normally.
        if (EntityData.flag((LivingEntity) (Object) this, WagerEvents.MOB)) callback.cancel();
    }
}
