// Stand-in for Minecraft type net.minecraft.world.level.block.DropExperienceBlock: an ore that would drop experience (no experience orbs in the stand-in).
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.IntProvider;

public class DropExperienceBlock extends Block {
    public DropExperienceBlock(IntProvider xpRange, Properties properties) { super(properties); }
}
