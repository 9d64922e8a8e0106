// Stand-in for Minecraft type net.minecraft.server.Bootstrap: prepares the game once before anything runs (here: the mods' main entrypoints).
package net.minecraft.server;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        for (ModInitializer initializer : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
            initializer.onInitialize();
            System.out.println("[stand-in] main entrypoint ran: " + initializer.getClass().getName());
        }
    }

    private Bootstrap() {}
}
