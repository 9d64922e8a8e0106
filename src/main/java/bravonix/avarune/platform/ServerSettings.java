/*
 * Connects server settings to the Fabric lifecycle. At registration it migrates config files,
 * loads the global avarune-server.toml and registers the settings payload type. On server start it
 * seeds the per-world copy under serverconfig if absent and loads it, and each joining player
 * receives a snapshot. On stop the global file is reloaded, so ServerConfig.SPEC, which every load
 * overwrites, returns to global values.
 */
package bravonix.avarune.platform;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import bravonix.avarune.ConfigMigration;
import bravonix.avarune.ServerConfig;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.level.storage.LevelResource;

public final class ServerSettings {
    public static void register() {
        FabricLoader loader = FabricLoader.getInstance();
        // Migration runs before the first load, so that load reads the migrated files.
        ConfigMigration.migrate(loader.getGameDir(), loader.getConfigDir());
        ServerConfig.SPEC.load(loader.getConfigDir().resolve("avarune-server.toml"));
        // The clientbound type is registered before any join handler can send the payload.
        PayloadTypeRegistry.clientboundPlay().register(SettingsPayload.TYPE, SettingsPayload.CODEC);
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            Path world = server.getWorldPath(LevelResource.ROOT).resolve("serverconfig").resolve("avarune-server.toml");
            try {
                // Seed the per-world file from defaultconfigs, or else from the global config.
                if (!Files.exists(world)) {
                    Files.createDirectories(world.getParent());
                    Path source = loader.getGameDir().resolve("defaultconfigs").resolve("avarune-server.toml");
                    // The global file exists by now, because the earlier load writes defaults when
                    // it is missing. The copy only happens when the world file is absent, so it
                    // never overwrites one.
                    Files.copy(Files.isRegularFile(source) ? source : loader.getConfigDir().resolve("avarune-server.toml"), world);
                }
            } catch (IOException error) {
                // Any copy failure aborts server start instead of continuing on global values.
                throw new IllegalStateException("Cannot preserve world settings", error);
            }
            ServerConfig.SPEC.load(world);
        });
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> ServerPlayNetworking.send(
                handler.player, new SettingsPayload(ServerConfig.SPEC.snapshot())));
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> ServerConfig.SPEC.load(loader.getConfigDir().resolve("avarune-server.toml")));
    }

    private ServerSettings() {
    }
}
