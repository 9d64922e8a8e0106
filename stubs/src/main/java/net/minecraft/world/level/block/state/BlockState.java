// Stand-in for Minecraft type net.minecraft.world.level.block.state.BlockState: one state of a block, delegating to its rules.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

    private BlockBehaviour.Properties props() { return owner.properties; }
    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public boolean is(TagKey<Block> tag) { return owner.builtInRegistryHolder().is(tag); }
    public boolean isAir() { return props().isAir; }
    // Stand-in rule: a block with collision is a solid full cube.
    public boolean isSolid() { return props().hasCollision && !isAir(); }
    public boolean blocksMotion() { return isSolid(); }
    /**
     * Position and direction are ignored here; Minecraft tests whether the block's support shape
     * covers that face.
     */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction direction) { return isSolid(); }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return owner.getCollisionShape(this, level, pos, CollisionContext.empty()); }
    public boolean canBeReplaced() { return props().replaceable; }
    /**
     * The context is ignored here, while Minecraft lets a block judge the placing item, as slabs
     * and snow layers do.
     */
    public boolean canBeReplaced(BlockPlaceContext context) { return canBeReplaced(); }
    public boolean canSurvive(LevelReader level, BlockPos pos) { return owner.canSurvive(this, level, pos); }
    public int getLightEmission() { return props().lightEmission.applyAsInt(this); }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
    public FluidState getFluidState() { return owner.getFluidState(this); }
    public int getAnalogOutputSignal(Level level, BlockPos pos, Direction direction) { return owner.getAnalogOutputSignal(this, level, pos, direction); }
    public boolean isRandomlyTicking() { return owner.isRandomlyTicking(this); }
    public void tick(ServerLevel level, BlockPos pos, RandomSource random) { owner.tick(this, level, pos, random); }
    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.randomTick(this, level, pos, random); }
    public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        return owner.updateShape(this, level, ticks, pos, direction, neighbourPos, neighbourState, random);
    }
    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { owner.onPlace(this, level, pos, oldState, movedByPiston); }
    public void affectNeighborsAfterRemoval(ServerLevel level, BlockPos pos, boolean movedByPiston) { owner.affectNeighborsAfterRemoval(this, level, pos, movedByPiston); }
    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }
    public List<ItemStack> getDrops(LootParams.Builder params) { return owner.getDrops(this, params); }
}
