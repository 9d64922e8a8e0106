// Stand-in for Minecraft type net.minecraft.world.level.block.StandingSignBlock: a sign on the ground.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.WoodType;

public class StandingSignBlock extends SignBlock {
    public StandingSignBlock(WoodType type, Properties properties) { super(properties); }
}
