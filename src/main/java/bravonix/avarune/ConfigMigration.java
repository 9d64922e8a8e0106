/*
 * Copies a server settings file saved under the legacy name to the current name, so older installs
 * keep their settings. migrate tries the config directory, defaultconfigs, every world folder
 * directly under saves, and the world named by server.properties. Each location goes through copy,
 * which acts only when the old file exists and the new one does not. Any I/O failure stops the
 * migration as an IllegalStateException.
 */
package bravonix.avarune;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.stream.Stream;

public final class ConfigMigration {
    public static final String FILE_NAME = "avarune-server.toml";
    /**
     * Built from the legacy namespace, so it always matches the name that LegacyCompatibility
     * reports.
     */
    private static final String PREVIOUS_FILE = LegacyCompatibility.legacyNamespace() + "-server.toml";

    public static void migrate(Path gameDirectory, Path configDirectory) {
        try {
            copy(configDirectory);
            copy(gameDirectory.resolve("defaultconfigs"));
            var saves = gameDirectory.resolve("saves");
            // Only direct subfolders of saves are scanned, and a missing saves folder is skipped.
            if (Files.isDirectory(saves)) try (Stream<Path> worlds = Files.list(saves)) {
                for (var world : worlds.filter(Files::isDirectory).toList()) copy(world.resolve("serverconfig"));
            }
            var properties = new Properties();
            var serverProperties = gameDirectory.resolve("server.properties");
            if (Files.isRegularFile(serverProperties)) try (InputStream input = Files.newInputStream(serverProperties)) {
                properties.load(input);
            }
            // Without server.properties or its level-name key, the world folder defaults to
            // "world" under the game directory.
            var world = gameDirectory.resolve(properties.getProperty("level-name", "world"));
            copy(world.resolve("serverconfig"));
        } catch (IOException error) {
            throw new IllegalStateException("Avarune could not preserve the previous server settings", error);
        }
    }

    private static void copy(Path directory) throws IOException {
        var previous = directory.resolve(PREVIOUS_FILE);
        var current = directory.resolve(FILE_NAME);
        // An existing current file is never overwritten, and a missing directory simply fails the
        // regular-file check.
        if (Files.isRegularFile(previous) && !Files.exists(current)) {
            try {
                Files.copy(previous, current);
                System.getLogger(Avarune.ID).log(System.Logger.Level.INFO,
                        "Avarune preserved settings in {0}", current);
            } catch (FileAlreadyExistsException ignored) {
            }
        }
    }

    private ConfigMigration() {
    }
}
