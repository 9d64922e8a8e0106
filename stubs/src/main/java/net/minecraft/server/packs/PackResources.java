// Stand-in for Minecraft type net.minecraft.server.packs.PackResources: the files of one resource or data pack.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.IoSupplier;

public interface PackResources extends AutoCloseable {
    IoSupplier<InputStream> getRootResource(String... path);

    IoSupplier<InputStream> getResource(PackType type, Identifier id);

    void listResources(PackType type, String namespace, String directory, ResourceOutput output);

    Set<String> getNamespaces(PackType type);

    @Override
    void close();

    interface ResourceOutput extends BiConsumer<Identifier, IoSupplier<InputStream>> {}
}
