// Stand-in for Minecraft type net.minecraft.world.level.levelgen.placement.PlacedFeature: a configured feature with placement rules.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonElement;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature> feature, JsonElement placement) {}
