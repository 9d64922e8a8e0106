// Stand-in for Fabric API type net.fabricmc.fabric.api.event.EventFactory: array-backed events.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {}

    @SuppressWarnings("unchecked")
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<T>() {
            private T[] listeners = (T[]) Array.newInstance(type, 0);
            { invoker = invokerFactory.apply(listeners); }
            @Override public synchronized void register(T listener) {
                listeners = Arrays.copyOf(listeners, listeners.length + 1);
                listeners[listeners.length - 1] = Objects.requireNonNull(listener);
                invoker = invokerFactory.apply(listeners);
            }
        };
    }
}
