// Stand-in for Minecraft type net.minecraft.world.item.component.ItemContainerContents: the stacks a container item carries.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    private record Entry(int slot, ItemStack item) {
        static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.fieldOf("slot").forGetter(Entry::slot),
                ItemStack.CODEC.fieldOf("item").forGetter(Entry::item)).apply(i, Entry::new));
    }
    public static final Codec<ItemContainerContents> CODEC = Entry.CODEC.listOf().xmap(ItemContainerContents::fromEntries, c -> {
        List<Entry> out = new ArrayList<>();
        for (int i = 0; i < c.items.size(); i++) if (!c.items.get(i).isEmpty()) out.add(new Entry(i, c.items.get(i)));
        return out;
    });

    private final List<ItemStack> items;
    private ItemContainerContents(List<ItemStack> items) { this.items = items; }

    private static ItemContainerContents fromEntries(List<Entry> entries) {
        int size = entries.stream().mapToInt(e -> e.slot() + 1).max().orElse(0);
        List<ItemStack> items = new ArrayList<>(java.util.Collections.nCopies(size, ItemStack.EMPTY));
        // Slot numbers are not range-checked here: negative ones are dropped and large ones grow
        // the list, whereas the game's codec limits slots to 0 through 255 and its lists to 256
        // entries.
        for (Entry e : entries) if (e.slot() >= 0) items.set(e.slot(), e.item());
        return new ItemContainerContents(List.copyOf(items));
    }

    public static ItemContainerContents fromItems(List<ItemStack> stacks) {
        int last = stacks.size();
        while (last > 0 && stacks.get(last - 1).isEmpty()) last--;
        if (last == 0) return EMPTY;
        return new ItemContainerContents(stacks.subList(0, last).stream().map(ItemStack::copy).toList());
    }

    public void copyInto(NonNullList<ItemStack> target) {
        for (int i = 0; i < target.size(); i++) target.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
    }

    public Iterable<ItemStackTemplate> nonEmptyItems() {
        return items.stream().filter(s -> !s.isEmpty()).map(ItemStackTemplate::fromNonEmptyStack).toList();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ItemContainerContents other && ItemStack.listMatches(items, other.items);
    }

    @Override
    public int hashCode() { return items.stream().mapToInt(s -> s.getCount() * 31 + s.getItem().hashCode()).sum(); }
}
