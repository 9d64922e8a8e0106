// Stand-in for Minecraft type net.minecraft.world.level.block.WallSignBlock: a sign on a wall.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.WoodType;

public class WallSignBlock extends SignBlock {
    public WallSignBlock(WoodType type, Properties properties) { super(properties); }
}
