// Stand-in for Minecraft type net.minecraft.world.level.block.SoundType: a block's sound family (the stand-in plays no sounds).
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType STONE = new SoundType(), DEEPSLATE = new SoundType(), WOOD = new SoundType(), METAL = new SoundType(),
            GRASS = new SoundType(), WET_GRASS = new SoundType(), SAND = new SoundType();

    private SoundType() {}
}
