// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings: how a template is placed.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
}
