// Stand-in for Minecraft type net.minecraft.world.item.equipment.ArmorMaterials: the vanilla armour materials the items use.
package net.minecraft.world.item.equipment;

import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;

public final class ArmorMaterials {
    public static final ArmorMaterial IRON = material("iron", 15, 2, 5, 6, 2, 9, 0.0F, 0.0F);
    public static final ArmorMaterial DIAMOND = material("diamond", 33, 3, 6, 8, 3, 10, 2.0F, 0.0F);
    public static final ArmorMaterial NETHERITE = material("netherite", 37, 3, 6, 8, 3, 15, 3.0F, 0.1F);

    private static ArmorMaterial material(String name, int durability, int boots, int legs, int chest, int helmet,
            int enchantment, float toughness, float knockback) {
        // Every material gets the leather equip sound and no BODY defense entry, unlike the
        // game's, which uses each material's own sound.
        return new ArmorMaterial(durability, Map.of(ArmorType.BOOTS, boots, ArmorType.LEGGINGS, legs,
                ArmorType.CHESTPLATE, chest, ArmorType.HELMET, helmet), enchantment,
                SoundEvents.ARMOR_EQUIP_LEATHER, toughness, knockback,
                TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("repairs_" + name + "_armor")),
                ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.withDefaultNamespace(name)));
    }

    private ArmorMaterials() {}
}
