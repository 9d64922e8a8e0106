// Stand-in for Minecraft type net.minecraft.world.level.levelgen.feature.ConfiguredFeature: a feature type with its settings.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonElement;

import net.minecraft.resources.Identifier;

public record ConfiguredFeature(Identifier type, JsonElement config) {}
