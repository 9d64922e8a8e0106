// Stand-in for Minecraft type net.minecraft.core.HolderSet: a fixed list of holders.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> contents();
    default Stream<Holder<T>> stream() { return contents().stream(); }
    default boolean contains(Holder<T> holder) { return contents().stream().anyMatch(h -> h == holder || h.is(holder)); }
    @Override default Iterator<Holder<T>> iterator() { return contents().iterator(); }

    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... holders) { return new Direct<>(List.of(holders)); }
    static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) { return new Direct<>(List.copyOf(holders)); }
    record Direct<T>(List<Holder<T>> contents) implements HolderSet<T> {}
    record Named<T>(TagKey<T> key, List<Holder<T>> contents) implements HolderSet<T> {}
}
