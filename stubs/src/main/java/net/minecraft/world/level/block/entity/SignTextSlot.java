// Stand-in for Minecraft type net.minecraft.world.level.block.entity.SignTextSlot: the two faces of a sign.
package net.minecraft.world.level.block.entity;

public enum SignTextSlot { FRONT }
