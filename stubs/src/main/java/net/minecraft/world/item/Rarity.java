// Stand-in for Minecraft type net.minecraft.world.item.Rarity: item rarity tiers.
package net.minecraft.world.item;

import java.util.Locale;
import com.mojang.serialization.Codec;

public enum Rarity {
    UNCOMMON, RARE, EPIC;

    public static final Codec<Rarity> CODEC = Codec.STRING.xmap(s -> valueOf(s.toUpperCase(Locale.ROOT)),
            r -> r.name().toLowerCase(Locale.ROOT));
}
