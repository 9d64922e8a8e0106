// Stand-in for Minecraft type net.minecraft.server.packs.VanillaPackResources: the built-in pack, served from every classpath root (game, stand-in and mods).
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.IoSupplier;

public class VanillaPackResources extends AbstractPackMetadataResources {
    private final ClassLoader loader = Optional.ofNullable(Thread.currentThread().getContextClassLoader()).orElse(VanillaPackResources.class.getClassLoader());
    private final Map<PackType, List<Path>> roots = new EnumMap<>(PackType.class);

    public VanillaPackResources() { super(new PackLocationInfo("vanilla", Component.literal("Built-in"), PackSource.BUILT_IN, Optional.empty())); }

    private List<Path> roots(PackType type) {
        return roots.computeIfAbsent(type, t -> {
            List<Path> found = new ArrayList<>();
            try {
                for (URL url : Collections.list(loader.getResources(t.getDirectory()))) {
                    URI uri = url.toURI();
                    // Path.of needs the jar's zip file system to be open before it accepts a jar
                    // URI, so one is opened here; a file system that is already open is reused.
                    if (uri.getScheme().equals("jar")) try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException ignored) {}
                    found.add(Path.of(uri));
                }
            } catch (Exception error) {
                throw new IllegalStateException("Cannot list classpath " + t.getDirectory(), error);
            }
            return found;
        });
    }

    @Override
    public IoSupplier<InputStream> getRootResource(String... path) {
        URL url = loader.getResource(String.join("/", path));
        return url == null ? null : url::openStream;
    }

    @Override
    public IoSupplier<InputStream> getResource(PackType type, Identifier id) {
        for (Path root : roots(type)) {
            Path file = root.resolve(id.getNamespace()).resolve(id.getPath());
            // The first root in class loader order that holds the file wins, where the game's pack
            // reads from its own files only.
            if (Files.isRegularFile(file)) return IoSupplier.create(file);
        }
        return null;
    }

    @Override
    public void listResources(PackType type, String namespace, String directory, ResourceOutput output) {
        Set<Identifier> seen = new HashSet<>();
        for (Path root : roots(type)) {
            Path base = root.resolve(namespace), dir = base.resolve(directory);
            if (Files.isDirectory(dir)) try (Stream<Path> files = Files.walk(dir)) {
                for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                    Identifier id = Identifier.fromNamespaceAndPath(namespace, base.relativize(file).toString().replace('\\', '/'));
                    // An id that an earlier root already gave is skipped, so each id is reported
                    // once.
                    if (seen.add(id)) output.accept(id, IoSupplier.create(file));
                }
            } catch (IOException error) {
                throw new UncheckedIOException(error);
            }
        }
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        Set<String> namespaces = new LinkedHashSet<>();
        for (Path root : roots(type)) try (Stream<Path> dirs = Files.list(root)) {
            // Namespaces from all roots are merged, so a mod's namespace shows up as part of this
            // built-in pack.
            dirs.filter(Files::isDirectory).forEach(dir -> namespaces.add(dir.getFileName().toString().replace("/", "")));
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
        return namespaces;
    }

    @Override public void close() {}
}
