// Stand-in for Fabric API type net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents: damage and death events.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class ServerLivingEntityEvents {
    private ServerLivingEntityEvents() {}
    public static final Event<AllowDamage> ALLOW_DAMAGE = EventFactory.createArrayBacked(AllowDamage.class, all -> (entity, source, amount) -> {
        for (var l : all) if (!l.allowDamage(entity, source, amount)) return false;
        return true;
    });
    public static final Event<AfterDeath> AFTER_DEATH = EventFactory.createArrayBacked(AfterDeath.class, all -> (entity, source) -> { for (var l : all) l.afterDeath(entity, source); });
    public interface AllowDamage { boolean allowDamage(LivingEntity entity, DamageSource source, float amount); }
    public interface AfterDeath { void afterDeath(LivingEntity entity, DamageSource damageSource); }
}
