/*
 * Builds every artifact weapon from a WeaponKind. The constructor passes its properties through
 * prepare before they reach Item, so rarity and tool stats come from the kind. The tooltip adds a
 * line only for kinds with a positive critical chance.
 */
package bravonix.avarune.item;

import java.util.function.Consumer;

import bravonix.avarune.catalog.WeaponKind;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/** One type for every artifact weapon — its {@link WeaponKind} defines it. */
public final class ArtifactWeapon extends Item {
    public final WeaponKind kind;

    public ArtifactWeapon(WeaponKind kind, Properties properties) {
        // Java requires the super call to come first, so the properties are adjusted in a static
        // helper whose result becomes the super argument.
        super(prepare(kind, properties));
        this.kind = kind;
    }

    // Weapons with a power attack are epic; axes and swords get their tool stats from the kind.
    private static Properties prepare(WeaponKind kind, Properties properties) {
        // Rarity is set on the same Properties object that axe or sword then configures and
        // returns, so both settings survive.
        if (kind.criticalChance > 0) properties.rarity(Rarity.EPIC);
        return kind.axe
                ? properties.axe(kind.material.tool(), kind.damage, kind.speed)
                : properties.sword(kind.material.tool(), kind.damage, kind.speed);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> lore, TooltipFlag flag) {
        if (kind.criticalChance > 0) {
            // The casts to int mean the translated text gets whole numbers as its two arguments.
            lore.accept(Component.translatable("tooltip.avarune.power_attack",
                    (int) kind.criticalChance, (int) kind.criticalBonus).withStyle(ChatFormatting.GOLD));
        }
    }
}
