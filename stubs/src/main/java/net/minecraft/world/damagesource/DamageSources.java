// Stand-in for Minecraft type net.minecraft.world.damagesource.DamageSources: the level's factory of damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Ignores the registries; each source gets a plain name, not a registered damage type.
     */
    public DamageSources(RegistryAccess registries) {}

    public DamageSource explosion(Entity source, Entity cause) { return new DamageSource("explosion", source, cause); }
    public DamageSource fall() { return new DamageSource("fall", null, null); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
    public DamageSource playerAttack(Player player) { return new DamageSource("player", player, player); }
}
