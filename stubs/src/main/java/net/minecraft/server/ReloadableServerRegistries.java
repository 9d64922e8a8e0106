// Stand-in for Minecraft type net.minecraft.server.ReloadableServerRegistries: the data a server reloads (loot tables from data/<ns>/loot_table).
package net.minecraft.server;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ReloadableServerRegistries {
    /**
     * Loads only loot tables, and a file that cannot be read or parsed throws; Minecraft also
     * loads predicates and item modifiers and logs bad files instead.
     */
    public static Holder load(ResourceManager resources) {
        MappedRegistry<LootTable> tables = new MappedRegistry<>(Registries.LOOT_TABLE);
        resources.listResources("loot_table", id -> id.getPath().endsWith(".json")).forEach((file, resource) -> {
            try (Reader reader = resource.openAsReader()) {
                tables.register(ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath(file.getNamespace(),
                        file.getPath().substring(11, file.getPath().length() - 5))), LootTable.fromJson(JsonParser.parseReader(reader).getAsJsonObject()));
            } catch (IOException error) {
                throw new UncheckedIOException("Cannot read loot table " + file, error);
            }
        });
        return new Holder(tables);
    }

    public static class Holder {
        private final Registry<LootTable> lootTables;

        public Holder(Registry<LootTable> lootTables) { this.lootTables = lootTables; }

        public Registry<LootTable> lootTables() { return lootTables; }

        public LootTable getLootTable(ResourceKey<LootTable> key) {
            LootTable table = lootTables.getValue(key);
            return table != null ? table : LootTable.EMPTY;
        }
    }

    private ReloadableServerRegistries() {}
}
