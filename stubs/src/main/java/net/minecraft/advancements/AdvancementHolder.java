// Stand-in for Minecraft type net.minecraft.advancements.AdvancementHolder: declared only (advancements need the real game).
package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id) {
}
