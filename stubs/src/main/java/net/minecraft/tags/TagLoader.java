// Stand-in for Minecraft type net.minecraft.tags.TagLoader: reads data/<ns>/tags/<registry>/<path>.json from every classpath root, lazily.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.Identifier;

public final class TagLoader {
    private static final Map<String, Set<Identifier>> CACHE = new ConcurrentHashMap<>();

    public static boolean contains(TagKey<?> tag, Identifier element) { return members("tags/" + tag.registry().identifier().getPath(), tag.location(), new HashSet<>()).contains(element); }

    /**
     * Unlike Minecraft, a file's "replace" flag and an entry's "required" flag are ignored: every
     * classpath copy is merged, and a missing tag gives an empty set.
     */
    private static Set<Identifier> members(String dir, Identifier tag, Set<Identifier> visiting) {
        String cacheKey = dir + "/" + tag;
        Set<Identifier> cached = CACHE.get(cacheKey);
        if (cached != null) return cached;
        if (!visiting.add(tag)) return Set.of();
        Set<Identifier> out = new HashSet<>();
        String path = "data/" + tag.getNamespace() + "/" + dir + "/" + tag.getPath() + ".json";
        try {
            for (URL url : Collections.list(TagLoader.class.getClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonElement values = JsonParser.parseReader(reader).getAsJsonObject().get("values");
                    if (values != null) for (JsonElement value : values.getAsJsonArray()) {
                        String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (id.startsWith("#")) out.addAll(members(dir, Identifier.parse(id.substring(1)), visiting));
                        else out.add(Identifier.parse(id));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read tag " + path, e);
        }
        visiting.remove(tag);
        Set<Identifier> result = Set.copyOf(out);
        CACHE.put(cacheKey, result);
        return result;
    }

    private TagLoader() {}
}
