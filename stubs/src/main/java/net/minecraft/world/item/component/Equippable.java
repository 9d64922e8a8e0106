// Stand-in for Minecraft type net.minecraft.world.item.component.Equippable: the slot an item is worn in.
package net.minecraft.world.item.component;

import java.util.Locale;
import java.util.Optional;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public record Equippable(EquipmentSlot slot, Holder<SoundEvent> equipSound, Optional<ResourceKey<EquipmentAsset>> assetId) {
    public static final Codec<Equippable> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.xmap(s -> EquipmentSlot.valueOf(s.toUpperCase(Locale.ROOT)), s -> s.name().toLowerCase(Locale.ROOT))
                    .fieldOf("slot").forGetter(Equippable::slot),
            BuiltInRegistries.SOUND_EVENT.holderByNameCodec().fieldOf("equip_sound").forGetter(Equippable::equipSound),
            ResourceKey.codec(EquipmentAssets.ROOT_ID).optionalFieldOf("asset_id").forGetter(Equippable::assetId)
    ).apply(i, Equippable::new));

    public InteractionResult swapWithEquipmentSlot(ItemStack stack, Player player) {
        ItemStack worn = player.getItemBySlot(slot);
        // Minecraft also refuses when the worn item has Curse of Binding outside creative mode or
        // the player cannot use the slot; this stub checks only for an identical item.
        if (ItemStack.isSameItemSameComponents(worn, stack)) return InteractionResult.FAIL;
        player.setItemSlot(slot, stack.copyWithCount(1));
        if (stack.getCount() == 1) {
            stack.setCount(0);
            for (var hand : net.minecraft.world.InteractionHand.values()) {
                if (player.getItemInHand(hand) == stack) player.setItemInHand(hand, worn);
            }
        } else {
            stack.shrink(1);
            if (!worn.isEmpty() && !player.getInventory().add(worn)) player.drop(worn, false);
        }
        return InteractionResult.SUCCESS;
    }
}
