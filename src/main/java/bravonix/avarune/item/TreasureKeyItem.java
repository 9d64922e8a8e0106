/*
 * Key item whose behaviour comes from its KeyKind. ONE is an unstackable master key that glints
 * and is kept cursed with vanishing. Other kinds are damageable items whose max damage counts
 * their uses, switched each inventory tick to the ServerConfig value. The tooltip shows the uses
 * left and a rule line for each kind.
 */
package bravonix.avarune.item;

import java.util.Locale;
import java.util.function.Consumer;

import bravonix.avarune.ServerConfig;
import bravonix.avarune.catalog.KeyKind;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantments;

public final class TreasureKeyItem extends Item {
    public final KeyKind kind;

    public TreasureKeyItem(KeyKind kind, Properties properties) {
        // ONE gets stack size 1 and no durability; other kinds get durability kind.uses, the
        // default max damage that inventoryTick compares against.
        super(kind == KeyKind.ONE ? properties.stacksTo(1) : properties.durability(kind.uses));
        this.kind = kind;
    }

    /**
     * Re-applied every tick: the master key always carries the curse of vanishing, and
     * other keys still at their default use count take the configured one.
     */
    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity holder, EquipmentSlot slot) {
        if (kind == KeyKind.ONE) {
            var vanishing = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                    .getOrThrow(Enchantments.VANISHING_CURSE);
            // Enchanting only at level 0 keeps the curse from being applied again on every tick.
            if (stack.getEnchantments().getLevel(vanishing) == 0) {
                stack.enchant(vanishing, 1);
            }
        } else if (stack.getMaxDamage() == kind.uses) {
            // Only touch the component when the configured value actually differs.
            int cost = ServerConfig.keyUses(kind);
            // Once written, the stack's max damage no longer equals kind.uses, so later ticks skip
            // this branch for that stack.
            if (cost != kind.uses) {
                stack.set(DataComponents.MAX_DAMAGE, cost);
            }
        }
    }

    /** Master keys always glint. */
    @Override
    public boolean isFoil(ItemStack stack) {
        return kind == KeyKind.ONE || super.isFoil(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> lore, TooltipFlag flag) {
        if (kind == KeyKind.ONE) {
            lore.accept(Component.translatable("tooltip.avarune.master_key").withStyle(ChatFormatting.GOLD));
        } else {
            // Uses left are max damage minus damage, clamped at 0; for example, a max of 10 with
            // damage 3 shows 7 of 10.
            int left = Math.max(0, stack.getMaxDamage() - stack.getDamageValue());
            lore.accept(Component.translatable("tooltip.avarune.key_uses", left, stack.getMaxDamage())
                    .withStyle(ChatFormatting.GRAY));
        }
        // Every kind gets a rule line keyed by its enum name lowercased with Locale.ROOT, so ONE
        // gives tooltip.avarune.key_rule.one.
        lore.accept(Component.translatable("tooltip.avarune.key_rule." + kind.name().toLowerCase(Locale.ROOT))
                .withStyle(ChatFormatting.AQUA));
    }
}
