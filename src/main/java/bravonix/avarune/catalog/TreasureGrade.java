/*
 * Ordered treasure grades, each naming a loot table under "chests/". The declaration order matters
 * because KeyKind compares grades by ordinal.
 */
package bravonix.avarune.catalog;

import java.util.Locale;

import bravonix.avarune.Avarune;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public enum TreasureGrade {
    COMMON, UNCOMMON, SCARCE, RARE, EPIC, LEGENDARY, MYTHICAL;

    public String path() { return name().toLowerCase(Locale.ROOT); }
    public ResourceKey<LootTable> loot() {
        // Example: RARE resolves to Avarune.id("chests/rare") in the loot table registry.
        return ResourceKey.create(Registries.LOOT_TABLE, Avarune.id("chests/" + path()));
    }
}
