// Stand-in for Minecraft type net.minecraft.server.packs.resources.IoSupplier: opens something that may fail with an IOException.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

@FunctionalInterface
public interface IoSupplier<T> {
    T get() throws IOException;

    static IoSupplier<InputStream> create(Path path) { return () -> Files.newInputStream(path); }
}
