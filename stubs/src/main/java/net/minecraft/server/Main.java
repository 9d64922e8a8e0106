// Stand-in for Minecraft type net.minecraft.server.Main: the game's start (entrypoints, a short integrated run, or the game tests with --tests [name]).
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;
import org.spongepowered.asm.mixin.MixinEnvironment;

public final class Main {
    /**
     * Unlike the game's server main, which parses options and runs a dedicated server until it is
     * stopped, this runs the main entrypoints and then does one of two things: the game tests (the
     * name after --tests is taken unless it starts with "--", and a result above zero exits with
     * status 1), or a fixed 40-tick run with one player that prints what it found.
     */
    public static void main(String[] args) {
        int tests = List.of(args).indexOf("--tests");
        Bootstrap.bootStrap();
        if (tests >= 0) {
            if (GameTestServer.runTests(tests + 1 < args.length && !args[tests + 1].startsWith("--") ? args[tests + 1] : null) > 0) System.exit(1);
            return;
        }
        FabricLoader loader = FabricLoader.getInstance();
        Minecraft.startStandIn(loader.getGameDir().toFile());
        for (ClientModInitializer initializer : loader.getEntrypoints("client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
            System.out.println("[stand-in] client entrypoint ran: " + initializer.getClass().getName());
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            long own = registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).count();
            if (own > 0) System.out.println("[stand-in] registry " + registry.key().identifier() + ": " + own + " mod entries");
        }
        Path world = loader.getGameDir().resolve("world");
        MinecraftServer server = Minecraft.getInstance() != null ? new IntegratedServer(world) : new MinecraftServer(world);
        server.start();
        System.out.println("[stand-in] server started in " + server.getWorldPath(LevelResource.ROOT) + ": " + server.reloadableRegistries().lootTables().keySet().size()
                + " loot tables, " + server.registryAccess().lookupOrThrow(Registries.STRUCTURE).keySet().size() + " structures");
        ServerPlayer player = new ServerPlayer(server.overworld(), "Player");
        player.snapTo(0.5, server.overworld().getMinY() + 4, 0.5, 0, 0);
        server.getPlayerList().placeNewPlayer(player);
        System.out.println("[stand-in] player joined: " + player.getUUID());
        for (int tick = 0; tick < 40; tick++) {
            server.tickServer(() -> true);
            if (Minecraft.getInstance() != null) Minecraft.getInstance().runTick(true);
        }
        System.out.println("[stand-in] ticked " + server.getTickCount() + " times; game time " + server.overworld().getGameTime());
        server.getPlayerList().remove(player);
        server.stopServer();
        System.out.println("[stand-in] server stopped");
        MixinEnvironment.getCurrentEnvironment().audit();
        System.out.println("[stand-in] mixin configs: " + loader.getMixinConfigs());
        loader.getAppliedMixins().forEach((target, mixins) -> System.out.println("[stand-in] mixins on " + target + ": " + mixins));
    }

    private Main() {}
}
