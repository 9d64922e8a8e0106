// Stand-in for Minecraft type net.minecraft.client.gui.screens.worldselection.WorldOpenFlows: creating worlds needs the real game.
package net.minecraft.client.gui.screens.worldselection;

import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;

public class WorldOpenFlows {
	/**
	 * Always throws here; the game's method creates and opens the world.
	 */
	public void createFreshLevel(String levelId, LevelSettings settings, WorldOptions options, Function<HolderLookup.Provider, WorldDimensions> dimensions, Screen parent) { throw new UnsupportedOperationException("stand-in: creating worlds needs the real game"); }
}
