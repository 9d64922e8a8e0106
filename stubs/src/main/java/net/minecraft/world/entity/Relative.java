// Stand-in for Minecraft type net.minecraft.world.entity.Relative: teleport components taken as relative.
package net.minecraft.world.entity;

public enum Relative { X, Y, Z, Y_ROT, X_ROT }
