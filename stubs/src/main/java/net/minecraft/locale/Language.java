// Stand-in for Minecraft type net.minecraft.locale.Language: the en_us translations found on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language().load();
        return instance;
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }

    private Language load() {
        try {
            // Reads lang/en_us.json from every namespace under each classpath assets root, and a
            // later file overwrites a duplicate key, while vanilla's server-side default reads
            // only the minecraft namespace's file.
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                try (Stream<Path> namespaces = Files.list(path(url.toURI()))) {
                    for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                        try (Reader reader = Files.newBufferedReader(file)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            }
            return this;
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot read language files", e);
        }
    }

    private static Path path(URI uri) throws IOException {
        try {
            return Path.of(uri);
        } catch (FileSystemNotFoundException e) {
            FileSystems.newFileSystem(uri, Map.of());
            return Path.of(uri);
        }
    }
}
