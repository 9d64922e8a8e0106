// Stand-in for Minecraft type net.minecraft.world.item.enchantment.ItemEnchantments: enchantments and levels on a stack.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    /**
     * Levels are not range-checked here, unlike the game's 1 to 255, and decoded keys become
     * holders with no enchantment bound to them.
     */
    public static final Codec<ItemEnchantments> CODEC = Codec.unboundedMap(Identifier.CODEC, Codec.INT).xmap(map -> {
        Map<Holder<Enchantment>, Integer> out = new LinkedHashMap<>();
        map.forEach((id, lvl) -> out.put(new Holder.Reference<>(ResourceKey.create(Registries.ENCHANTMENT, id), null), lvl));
        return new ItemEnchantments(Map.copyOf(out));
    }, e -> {
        Map<Identifier, Integer> out = new LinkedHashMap<>();
        e.levels.forEach((h, lvl) -> h.unwrapKey().ifPresent(k -> out.put(k.identifier(), lvl)));
        return out;
    });

    public int getLevel(Holder<Enchantment> enchantment) {
        for (var e : levels.entrySet()) if (e.getKey() == enchantment || e.getKey().is(enchantment)) return e.getValue();
        return 0;
    }

    public ItemEnchantments withLevel(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> out = new LinkedHashMap<>(levels);
        out.keySet().removeIf(h -> h == enchantment || h.is(enchantment));
        if (level > 0) out.put(enchantment, level);
        return new ItemEnchantments(Map.copyOf(out));
    }

    public boolean isEmpty() { return levels.isEmpty(); }
}
