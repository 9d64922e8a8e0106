// Stand-in for Minecraft type net.minecraft.world.item.enchantment.EnchantmentHelper: enchantment effects (none run in the stand-in).
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public final class EnchantmentHelper {
    /**
     * Empty here, unlike Minecraft, which runs the attacker's post-attack enchantment effects.
     */
    public static void doPostAttackEffects(ServerLevel level, Entity target, DamageSource source) {}
    private EnchantmentHelper() {}
}
