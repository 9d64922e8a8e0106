/*
 * Item whose use sends nine translatable chat lines to the player on the server: a gold title
 * followed by eight aqua lines.
 */
package bravonix.avarune.item;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** Sends the guide to the player's chat each time it is used. */
public final class FieldGuideItem extends Item {
    public FieldGuideItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the server side sends messages; on the client the method just returns SUCCESS.
        if (level instanceof ServerLevel) {
            player.sendSystemMessage(Component.translatable("guide.avarune.title").withStyle(ChatFormatting.GOLD));
            // The loop runs from 1 to 8 inclusive, so the language file needs keys guide.avarune.1
            // through guide.avarune.8, and adding a page means raising this bound.
            for (int i = 1; i <= 8; i++) {
                player.sendSystemMessage(Component.translatable("guide.avarune." + i).withStyle(ChatFormatting.AQUA));
            }
        }
        // The stack is never consumed or changed, so the guide can be read again.
        return InteractionResult.SUCCESS;
    }
}
