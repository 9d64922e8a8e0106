// Stand-in for Minecraft type net.minecraft.core.component.BlockTransformer: rules an item applies to the block it is used on (axe stripping).
package net.minecraft.core.component;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.stateproviders.RuleBasedStateProvider;

public record BlockTransformer(List<BlockTransformData> transforms) {
    public InteractionResult transformBlock(UseOnContext context) {
        Level level = context.getLevel();
        if (!(level instanceof WorldGenLevel world)) return InteractionResult.PASS;
        BlockPos pos = context.getClickedPos();
        for (BlockTransformData transform : transforms) {
            BlockState result = transform.provider().getOptionalState(world, level.getRandom(), pos);
            if (result == null) continue;
            level.setBlockAndUpdate(pos, result);
            Player player = context.getPlayer();
            if (player != null) context.getItemInHand().hurtAndBreak(1, player, context.getHand());
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    public record BlockTransformData(RuleBasedStateProvider provider, SoundEvent sound) {
        public static Builder builder(RuleBasedStateProvider provider) { return new Builder(provider); }

        public static final class Builder {
            private final RuleBasedStateProvider provider;
            private SoundEvent sound;
            private Builder(RuleBasedStateProvider provider) { this.provider = provider; }

            public Builder sound(SoundEvent sound) {
                this.sound = sound;
                return this;
            }

            public BlockTransformData build() { return new BlockTransformData(provider, sound); }
        }
    }
}
