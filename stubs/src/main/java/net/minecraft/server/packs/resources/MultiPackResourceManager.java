// Stand-in for Minecraft type net.minecraft.server.packs.resources.MultiPackResourceManager: a resource manager over a stack of packs.
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager, AutoCloseable {
    private final PackType type;
    private final List<PackResources> packs;

    public MultiPackResourceManager(PackType type, List<PackResources> packs) {
        this.type = type;
        this.packs = List.copyOf(packs);
    }

    @Override
    public Optional<Resource> getResource(Identifier id) {
        for (PackResources pack : packs.reversed()) {
            IoSupplier<InputStream> supplier = pack.getResource(type, id);
            if (supplier != null) return Optional.of(new Resource(supplier));
        }
        return Optional.empty();
    }

    @Override
    public Map<Identifier, Resource> listResources(String directory, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>();
        for (PackResources pack : packs)
            for (String namespace : pack.getNamespaces(type))
                pack.listResources(type, namespace, directory, (id, supplier) -> {
                    if (filter.test(id)) found.put(id, new Resource(supplier));
                });
        return found;
    }

    @Override
    public void close() { packs.forEach(PackResources::close); }
}
