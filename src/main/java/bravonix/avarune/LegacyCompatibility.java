/*
 * Bridges the legacy namespace to the mod's own. resolve rewrites legacy identifiers to mod
 * identifiers, and oldId and dataKey build identifiers and keys in the legacy form. resources
 * supplies a built-in pack whose LegacyResources answers lookups in the legacy namespace by
 * reading the mod's own classpath files. This lets saved data that refers to old names still load.
 */
package bravonix.avarune;

import java.io.InputStream;
import java.util.Optional;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.AbstractPackMetadataResources;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.IoSupplier;

public final class LegacyCompatibility {
    private static final String LEGACY_ID = "treasure2you";

    public static String legacyNamespace() {
        return LEGACY_ID;
    }

    public static Identifier oldId(String path) {
        return Identifier.fromNamespaceAndPath(legacyNamespace(), path);
    }

    /**
     * Produces the plain "namespace:path" string form, not an Identifier.
     */
    public static String dataKey(String path) {
        return legacyNamespace() + ":" + path;
    }

    public static Identifier resolve(Identifier id) {
        // Null is returned unchanged, and so are identifiers in any other namespace.
        return id != null && id.getNamespace().equals(legacyNamespace()) ? Avarune.id(id.getPath()) : id;
    }

    public static PackResources resources() {
        // Each call builds a new pack object.
        return new LegacyResources(new PackLocationInfo("avarune/save_compatibility",
                Component.literal("Avarune save compatibility"), PackSource.BUILT_IN, Optional.empty()));
    }

    // Serves the mod's own resources under the legacy namespace so older saves still resolve
    private static final class LegacyResources extends AbstractPackMetadataResources implements PackResources {
        private LegacyResources(PackLocationInfo location) {
            super(location);
        }

        @Override
        public IoSupplier<InputStream> getRootResource(String... path) {
            // Only a single-segment pack.mcmeta request is answered. Every other root lookup
            // returns null.
            return path.length == 1 && path[0].equals("pack.mcmeta") ? resource("/pack.mcmeta") : null;
        }

        @Override
        public IoSupplier<InputStream> getResource(PackType type, Identifier id) {
            // Requests outside the legacy namespace are left to other packs.
            if (!id.getNamespace().equals(legacyNamespace())) return null;
            // Structures look first in a separate compat folder. For example, structure/x.nbt is
            // tried at /compat/2.5/structure/x.nbt, and only if that is absent at
            // /data/avarune/structure/x.nbt.
            if (type == PackType.SERVER_DATA && id.getPath().startsWith("structure/")) {
                var original = resource("/compat/2.5/" + id.getPath());
                if (original != null) return original;
            }
            // Server data maps to the data tree and every other pack type maps to assets, always
            // under the avarune folder.
            return resource("/" + (type == PackType.SERVER_DATA ? "data" : "assets") +
                    "/avarune/" + id.getPath());
        }

        @Override
        public Set<String> getNamespaces(PackType type) {
            // The legacy namespace is reported for both pack types.
            return Set.of(LEGACY_ID);
        }

        @Override
        public void listResources(PackType type, String namespace, String directory, ResourceOutput output) {
        }

        @Override
        public void close() {
        }

        private static IoSupplier<InputStream> resource(String path) {
            var url = LegacyCompatibility.class.getResource(path);
            // A missing classpath file yields null, which lets getResource fall back to the next
            // location.
            return url == null ? null : url::openStream;
        }
    }

    private LegacyCompatibility() {
    }
}
