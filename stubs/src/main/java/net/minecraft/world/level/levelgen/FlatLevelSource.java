// Stand-in for Minecraft type net.minecraft.world.level.levelgen.FlatLevelSource: a generator of flat layers.
package net.minecraft.world.level.levelgen;

import java.util.List;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings;

public class FlatLevelSource extends ChunkGenerator {
    private final List<BlockState> layers;

    public FlatLevelSource(FlatLevelGeneratorSettings settings) {
        super(new FixedBiomeSource(settings.getBiome()));
        layers = settings.getLayers();
    }

    @Override public int getSeaLevel() { return -63; }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        // Null layers are not skipped here, unlike Minecraft.
        for (int i = layers.size() - 1; i >= 0; i--) if (type.isOpaque().test(layers.get(i))) return level.getMinY() + i + 1;
        return level.getMinY();
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState random) {
        BlockState[] column = new BlockState[level.getHeight()];
        // A null layer stays null here, where Minecraft maps it to air.
        for (int i = 0; i < column.length; i++) column[i] = i < layers.size() ? layers.get(i) : Blocks.AIR.defaultBlockState();
        return new NoiseColumn(level.getMinY(), column);
    }
}
