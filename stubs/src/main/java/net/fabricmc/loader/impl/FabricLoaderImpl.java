// Stand-in for Fabric Loader type net.fabricmc.loader.impl.FabricLoaderImpl: reads fabric.mod.json files and serves entrypoints.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    /**
     * These ids are always reported as loaded; in Fabric Loader, fabric-api counts as loaded only
     * when its mod file is present.
     */
    private static final List<String> HOST_MODS = List.of("minecraft", "java", "fabricloader", "fabric-api");
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Set<String> mods = new LinkedHashSet<>(HOST_MODS);
    private final Map<String, List<String>> entrypoints = new LinkedHashMap<>();
    private final List<String> mixinConfigs = new ArrayList<>();
    private final Map<String, List<String>> appliedMixins = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Object> instances = new LinkedHashMap<>();
    private Path gameDir;
    private ClassLoader gameLoader;
    private boolean read;

    private FabricLoaderImpl() {}

    public synchronized void setup(Path gameDir, ClassLoader gameLoader) {
        this.gameDir = gameDir.toAbsolutePath().normalize();
        this.gameLoader = gameLoader;
        readMods(gameLoader);
    }

    public synchronized void readMods(ClassLoader loader) {
        if (read) return;
        read = true;
        try {
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                JsonObject json;
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    json = JsonParser.parseReader(in).getAsJsonObject();
                }
                // Only the id is kept: versions, dependencies and provides are not read, so
                // isModLoaded sees no provided aliases, unlike Fabric Loader.
                mods.add(json.get("id").getAsString());
                if (json.has("entrypoints")) json.getAsJsonObject("entrypoints").entrySet().forEach(e -> {
                    for (JsonElement entry : e.getValue().getAsJsonArray())
                        entrypoints.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(value(entry, "value"));
                });
                if (json.has("mixins")) for (JsonElement entry : json.getAsJsonArray("mixins")) mixinConfigs.add(value(entry, "config"));
            }
        } catch (IOException error) {
            throw new UncheckedIOException("Cannot read fabric.mod.json", error);
        }
    }

    private static String value(JsonElement entry, String key) {
        return entry.isJsonObject() ? entry.getAsJsonObject().get(key).getAsString() : entry.getAsString();
    }

    private synchronized ClassLoader loader() {
        if (gameLoader == null) readMods(gameLoader = Thread.currentThread().getContextClassLoader());
        return gameLoader;
    }

    @Override public synchronized Path getGameDir() {
        if (gameDir == null) gameDir = Path.of("").toAbsolutePath();
        return gameDir;
    }

    @Override public Path getConfigDir() {
        try {
            return Files.createDirectories(getGameDir().resolve("config"));
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
    }

    @Override public synchronized boolean isModLoaded(String id) {
        loader();
        return mods.contains(id);
    }

    @Override public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        ClassLoader loader = loader();
        List<T> result = new ArrayList<>();
        for (String name : entrypoints.getOrDefault(key, List.of())) {
            try {
                Object instance = instances.get(name);
                // Only a class name with a no-argument constructor works here; Fabric Loader's
                // default adapter also accepts Class::field and Class::method references.
                if (instance == null) instances.put(name, instance = Class.forName(name, true, loader).getDeclaredConstructor().newInstance());
                result.add(type.cast(instance));
            } catch (ReflectiveOperationException error) {
                // Fabric Loader reports such failures as EntrypointException rather than
                // IllegalStateException.
                throw new IllegalStateException("Cannot create entrypoint " + key + " -> " + name, error);
            }
        }
        return result;
    }

    @Override public synchronized List<String> getMixinConfigs() {
        loader();
        return List.copyOf(mixinConfigs);
    }

    @Override public Map<String, List<String>> getAppliedMixins() {
        synchronized (appliedMixins) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(appliedMixins));
        }
    }

    public void recordMixins(String target, List<String> mixins) { appliedMixins.put(target, mixins); }
}
