// Stand-in for Minecraft type net.minecraft.world.item.equipment.ArmorType: armour pieces, their slots and durability units.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

public enum ArmorType {
    /**
     * Minecraft's BODY armour type is absent from this stub.
     */
    HELMET(EquipmentSlot.HEAD, 11), CHESTPLATE(EquipmentSlot.CHEST, 16), LEGGINGS(EquipmentSlot.LEGS, 15),
    BOOTS(EquipmentSlot.FEET, 13);

    private final EquipmentSlot slot;
    private final int unitDurability;

    ArmorType(EquipmentSlot slot, int unitDurability) {
        this.slot = slot;
        this.unitDurability = unitDurability;
    }

    public EquipmentSlot getSlot() { return slot; }
    public int getDurability(int multiplier) { return unitDurability * multiplier; }
}
