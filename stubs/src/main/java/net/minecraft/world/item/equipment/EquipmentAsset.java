// Stand-in for Minecraft type net.minecraft.world.item.equipment.EquipmentAsset: marker for equipment model assets.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {}
