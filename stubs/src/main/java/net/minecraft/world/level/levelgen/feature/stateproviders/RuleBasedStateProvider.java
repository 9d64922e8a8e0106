// Stand-in for Minecraft type net.minecraft.world.level.levelgen.feature.stateproviders.RuleBasedStateProvider: the first rule whose test passes provides the state.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class RuleBasedStateProvider implements BlockStateProvider {
    private final List<Rule> rules;

    public record Rule(BlockPredicate ifTrue, BlockStateProvider then) {}

    private RuleBasedStateProvider(List<Rule> rules) { this.rules = List.copyOf(rules); }

    public static Builder builder() { return new Builder(); }

    public BlockState getOptionalState(WorldGenLevel level, RandomSource random, BlockPos pos) {
        for (Rule rule : rules) if (rule.ifTrue().test(level, pos)) return rule.then().getState(level, random, pos);
        return null;
    }

    @Override
    public BlockState getState(WorldGenLevel level, RandomSource random, BlockPos pos) {
        BlockState state = getOptionalState(level, random, pos);
        if (state == null) throw new IllegalStateException("No rule provides a state at " + pos);
        return state;
    }

    public static final class Builder {
        private final List<Rule> rules = new ArrayList<>();

        public Builder ifTrueThenProvide(BlockPredicate test, BlockStateProvider provider) { rules.add(new Rule(test, provider)); return this; }
        public RuleBasedStateProvider build() { return new RuleBasedStateProvider(rules); }
    }
}
