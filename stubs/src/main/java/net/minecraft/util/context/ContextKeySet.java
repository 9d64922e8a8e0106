// Stand-in for Minecraft type net.minecraft.util.context.ContextKeySet: the keys a context must carry.
package net.minecraft.util.context;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ContextKeySet {
    private final Set<ContextKey<?>> required;
    private ContextKeySet(Set<ContextKey<?>> required) { this.required = Set.copyOf(required); }
    public Set<ContextKey<?>> required() { return required; }

    public static final class Builder {
        private final Set<ContextKey<?>> required = new LinkedHashSet<>();

        public Builder required(ContextKey<?> key) {
            required.add(key);
            return this;
        }

        /**
         * The key is ignored and no set of allowed keys is kept, unlike Minecraft's ContextKeySet,
         * which records optional keys as allowed.
         */
        public Builder optional(ContextKey<?> key) { return this; }
        public ContextKeySet build() { return new ContextKeySet(required); }
    }
}
