// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings: whether placed blocks take in water.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public enum LiquidSettings { APPLY_WATERLOGGING }
