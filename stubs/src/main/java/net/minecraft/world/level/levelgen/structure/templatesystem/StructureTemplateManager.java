// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager: finds structure templates (reading them needs the real game).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public class StructureTemplateManager {
    public Stream<Identifier> listTemplates() { return Stream.empty(); }
    public Optional<StructureTemplate> get(Identifier id) { return Optional.empty(); }
}
