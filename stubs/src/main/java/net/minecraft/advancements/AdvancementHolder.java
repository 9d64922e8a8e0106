// Stand-in for Minecraft type net.minecraft.advancements.AdvancementHolder: declared only (advancements need the real game).
package net.minecraft.advancements;

public final class AdvancementHolder {}
