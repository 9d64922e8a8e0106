// Stand-in for Minecraft type net.minecraft.world.item.CreativeModeTab: a creative tab (title, icon and items are only the real game's client's to show).
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    public static Builder builder(Row row, int column) { return new Builder(); }
    public enum Row { TOP }
    public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions, HolderLookup.Provider holders) {}
    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }
    public interface Output { void accept(ItemLike item); }

    /**
     * Every setter ignores its argument and build gives a tab with no title, icon or items, unlike
     * Minecraft.
     */
    public static class Builder {
        public Builder title(Component title) { return this; }
        public Builder icon(Supplier<ItemStack> icon) { return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { return this; }
        public CreativeModeTab build() { return new CreativeModeTab(); }
    }
}
