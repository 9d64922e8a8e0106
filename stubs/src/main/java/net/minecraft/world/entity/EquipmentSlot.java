// Stand-in for Minecraft type net.minecraft.world.entity.EquipmentSlot: hand and armour slots.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }
