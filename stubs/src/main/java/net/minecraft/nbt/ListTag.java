// Stand-in for Minecraft type net.minecraft.nbt.ListTag: a list of NBT values.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Because set and remove(int) are not overridden, those calls throw UnsupportedOperationException
 * here, while Minecraft's ListTag supports them.
 */
public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public Tag get(int index) { return list.get(index); }
    public int size() { return list.size(); }
    public void add(int index, Tag tag) { list.add(index, tag); }
    private Optional<Tag> at(int index) { return index >= 0 && index < list.size() ? Optional.of(list.get(index)) : Optional.empty(); }
    public CompoundTag getCompoundOrEmpty(int index) { return at(index).filter(CompoundTag.class::isInstance).map(CompoundTag.class::cast).orElseGet(CompoundTag::new); }
    public int getIntOr(int index, int fallback) { return at(index).flatMap(Tag::asNumber).map(Number::intValue).orElse(fallback); }

    public ListTag copy() {
        ListTag copy = new ListTag();
        list.forEach(t -> copy.add(t.copy()));
        return copy;
    }
}
