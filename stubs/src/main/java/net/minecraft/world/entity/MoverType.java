// Stand-in for Minecraft type net.minecraft.world.entity.MoverType: what caused a move.
package net.minecraft.world.entity;

public enum MoverType { SELF }
