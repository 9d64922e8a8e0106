// Stand-in for Minecraft type net.minecraft.util.context.ContextKey: a typed name of a context parameter.
package net.minecraft.util.context;

import net.minecraft.resources.Identifier;

public final class ContextKey<T> {
    private final Identifier name;
    public ContextKey(Identifier name) { this.name = name; }
    public static <T> ContextKey<T> vanilla(String name) { return new ContextKey<>(Identifier.withDefaultNamespace(name)); }
    @Override public String toString() { return "<parameter " + name + ">"; }
}
