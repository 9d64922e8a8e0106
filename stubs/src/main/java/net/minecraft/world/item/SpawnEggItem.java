// Stand-in for Minecraft type net.minecraft.world.item.SpawnEggItem: spawns the entity type named by its ENTITY_DATA.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties) { super(properties); }

    public EntityType<?> getType(ItemStack stack) {
        var data = stack.get(DataComponents.ENTITY_DATA);
        return data == null ? null : data.type();
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        EntityType<?> type = getType(context.getItemInHand());
        if (type == null) return InteractionResult.FAIL;
        // Unlike Minecraft, clicking a spawner does not set its mob, stored entity data is not
        // applied, and the mob stands at the block's base without a collision offset.
        var entity = type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        if (entity == null) return InteractionResult.FAIL;
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        entity.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0F, 0.0F);
        level.addFreshEntity(entity);
        if (context.getPlayer() == null || !context.getPlayer().getAbilities().instabuild) context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
