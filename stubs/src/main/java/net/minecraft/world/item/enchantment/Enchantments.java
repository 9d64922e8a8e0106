// Stand-in for Minecraft type net.minecraft.world.item.enchantment.Enchantments: keys of the enchantments the code names.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> VANISHING_CURSE =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("vanishing_curse"));

    private Enchantments() {}
}
