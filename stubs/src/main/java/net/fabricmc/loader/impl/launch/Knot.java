// Stand-in for Fabric Loader type net.fabricmc.loader.impl.launch.Knot: the launcher (game class loader, mixins, start).
package net.fabricmc.loader.impl.launch;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Knot {
    private Knot() {}
    private static ClassLoader gameLoader;

    public static void main(String[] args) throws Throwable {
        Path gameDir = Path.of(".");
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
        ClassLoader loader = boot(gameDir);
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(loader);
        try {
            // Always starts the server main class; Fabric's Knot finds the game's main class
            // through its game provider and launch environment.
            Class.forName("net.minecraft.server.Main", true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException error) {
            throw error.getCause();
        } finally {
            thread.setContextClassLoader(previous);
        }
    }

    public static synchronized ClassLoader boot(Path gameDir) {
        if (gameLoader != null) return gameLoader;
        ClassLoader parent = Knot.class.getClassLoader();
        FabricLoaderImpl loader = FabricLoaderImpl.INSTANCE;
        loader.readMods(parent);
        MixinService.parent = parent;
        System.setProperty("mixin.service", MixinService.class.getName());
        MixinBootstrap.init();
        // The Mixin side is always CLIENT in this stub; Fabric's Knot picks client or server from
        // the environment it launches.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        loader.getMixinConfigs().forEach(Mixins::addConfiguration);
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("Cannot move Mixin to its default phase", error);
        }
        if (MixinService.transformerFactory == null) throw new IllegalStateException("Mixin offered no transformer factory");
        KnotClassLoader knot = new KnotClassLoader(parent, MixinService.transformerFactory.createTransformer());
        MixinService.gameLoader = knot;
        loader.setup(gameDir, knot);
        return gameLoader = knot;
    }
}
