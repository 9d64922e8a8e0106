// Stand-in for Minecraft type net.minecraft.world.entity.ai.attributes.DefaultAttributes: default attributes per entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new ConcurrentHashMap<>();

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier != null) return supplier;
        // An unregistered type gets freshly built player or living defaults here, where
        // Minecraft's fixed map gives null.
        return (type == EntityTypes.PLAYER ? Player.createAttributes() : LivingEntity.createLivingAttributes()).build();
    }

    private DefaultAttributes() {}
}
