// Stand-in for Minecraft type net.minecraft.resources.RegistryOps: DynamicOps that can also look up registries.
package net.minecraft.resources;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Map;
import java.util.Optional;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;

/**
 * Only the operations listed here are forwarded to the delegate; any other DynamicOps method keeps
 * the interface's own default, unlike the game's RegistryOps, which forwards every operation.
 */
public final class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    private final HolderLookup.Provider lookupProvider;

    private RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) { this.delegate = delegate; this.lookupProvider = lookupProvider; }
    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) { return new RegistryOps<>(delegate instanceof RegistryOps<T> r ? r.delegate : delegate, lookupProvider); }
    public DynamicOps<T> delegate() { return delegate; }
    public <E> Optional<HolderGetter<E>> getter(ResourceKey<? extends Registry<? extends E>> key) { return lookupProvider == null ? Optional.empty() : lookupProvider.<E>lookup(key).map(l -> l); }
    public T empty() { return delegate.empty(); }
    public T createNumeric(Number value) { return delegate.createNumeric(value); }
    public T createBoolean(boolean value) { return delegate.createBoolean(value); }
    public T createString(String value) { return delegate.createString(value); }
    public T createList(Stream<T> values) { return delegate.createList(values); }
    public T createIntList(IntStream values) { return delegate.createIntList(values); }
    public T createMap(Map<String, T> map) { return delegate.createMap(map); }
    public DataResult<Number> getNumberValue(T input) { return delegate.getNumberValue(input); }
    public DataResult<String> getStringValue(T input) { return delegate.getStringValue(input); }
    public DataResult<Stream<T>> getStream(T input) { return delegate.getStream(input); }
    public DataResult<Map<String, T>> getMap(T input) { return delegate.getMap(input); }
    public <U> U convertTo(DynamicOps<U> out, T input) { return delegate.convertTo(out, input); }
}
