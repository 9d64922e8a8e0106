// Stand-in for Minecraft type net.minecraft.world.entity.EntityType: factory, size and key of an entity kind.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;

public final class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    private final float width, height;
    private final ResourceKey<EntityType<?>> key;

    private EntityType(EntityFactory<T> factory, float width, float height, ResourceKey<EntityType<?>> key) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.key = key;
    }

    public T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.create(this, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public Component getDescription() { return Component.translatable(key.identifier().toLanguageKey("entity")); }
    public Optional<ResourceKey<LootTable>> getDefaultLootTable() { return Optional.of(ResourceKey.create(Registries.LOOT_TABLE, key.identifier().withPrefix("entities/"))); }
    @Override public String toString() { return key.identifier().toString(); }

    @FunctionalInterface
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> { T create(EntityType type, Level level); }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category is dropped, so unlike Minecraft the built type keeps no MobCategory.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>(null); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        /**
         * Ignored in this stub, where Minecraft stores the range for entity tracking.
         */
        public Builder<T> clientTrackingRange(int range) { return this; }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, width, height, key); }
    }
}
