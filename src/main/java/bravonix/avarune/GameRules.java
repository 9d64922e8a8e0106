/*
 * Holds two gameplay calculations: merging two matching treasure keys into one, and adding a
 * random critical bonus to damage dealt with an artifact weapon.
 */
package bravonix.avarune;

import bravonix.avarune.catalog.KeyKind;
import bravonix.avarune.item.ArtifactWeapon;
import bravonix.avarune.item.TreasureKeyItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class GameRules {
    public static ItemStack mergedKey(ItemStack left, ItemStack right) {
        // Both stacks must hold the same treasure key item, and keys of kind ONE never merge.
        if (!(left.getItem() instanceof TreasureKeyItem key) || key.kind == KeyKind.ONE ||
                !left.is(right.getItem())) return ItemStack.EMPTY;
        // Remaining uses from both keys are summed and capped at 100.
        var available = Math.min(100, (left.getMaxDamage() - left.getDamageValue()) +
                (right.getMaxDamage() - right.getDamageValue()));
        if (available <= 0) return ItemStack.EMPTY;
        var minimum = Math.min(left.getMaxDamage(), right.getMaxDamage());
        var maximum = Math.max(left.getMaxDamage(), right.getMaxDamage());
        // The capacity never drops below the smaller original maximum. For example, 30 + 30
        // remaining with maxima 50 and 40 gives capacity 60. 10 + 5 remaining gives capacity 40
        // with 15 uses left.
        var capacity = available > maximum ? available : available < minimum ? minimum : maximum;
        var result = left.copyWithCount(1);
        result.set(DataComponents.MAX_DAMAGE, capacity);
        // Damage is set so that the remaining durability equals the available uses exactly.
        result.setDamageValue(capacity - available);
        return result;
    }

    public static float powerAttack(DamageSource source, float amount) {
        if (source.getDirectEntity() instanceof Player player && !player.level().isClientSide() &&
                player.getMainHandItem().getItem() instanceof ArtifactWeapon weapon) {
            // criticalChance is read as a percentage, so 25 gives roughly one hit in four. A value
            // of 0 or less never triggers, and 100 or more always does.
            var critical = player.getRandom().nextFloat() * 100F < weapon.kind.criticalChance;
            // The bonus is added as a flat amount, not as a multiplier.
            if (critical) return amount + weapon.kind.criticalBonus;
        }
        return amount;
    }

    private GameRules() {
    }
}
