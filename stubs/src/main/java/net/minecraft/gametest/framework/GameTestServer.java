// Stand-in for Minecraft type net.minecraft.gametest.framework.GameTestServer: a server that runs the mods' @GameTest methods.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.gametest.v1.GameTest;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;

public class GameTestServer extends MinecraftServer {
    private static final int SPACING = 256;
    private static final List<Object> EXTRA = new ArrayList<>();
    private static Map<String, TestFunction> tests;
    private static GameTestServer server;
    private int slot;

    private record TestFunction(Object owner, Method method, int maxTicks) {}

    private GameTestServer(Path worldDir) { super(worldDir); }

    public static synchronized void addTestClass(Class<?> type) {
        try {
            EXTRA.add(type.getDeclaredConstructor().newInstance());
            tests = null;
        } catch (ReflectiveOperationException error) {
            throw new IllegalArgumentException("Cannot create " + type, error);
        }
    }

    public static synchronized List<String> testNames() { return List.copyOf(tests().keySet()); }

    private static Map<String, TestFunction> tests() {
        if (tests != null) return tests;
        Bootstrap.bootStrap();
        List<Object> owners = new ArrayList<>(FabricLoader.getInstance().getEntrypoints("fabric-gametest", Object.class));
        owners.addAll(EXTRA);
        tests = new LinkedHashMap<>();
        for (Object owner : owners)
            for (Method method : owner.getClass().getMethods()) {
                GameTest info = method.getAnnotation(GameTest.class);
                // Only maxTicks is read from the annotation, so settings such as a test's
                // structure have no effect here.
                if (info != null) tests.put(method.getName(), new TestFunction(owner, method, info.maxTicks()));
            }
        return tests;
    }

    public static synchronized String runTest(String name) {
        TestFunction test = tests().get(name);
        if (test == null) return "no game test named " + name;
        try {
            if (server == null) (server = new GameTestServer(Files.createTempDirectory("gametest-world"))).start();
        } catch (java.io.IOException error) {
            return "cannot start the test server: " + error;
        }
        ServerLevel level = server.overworld();
        BlockPos origin = new BlockPos(server.slot++ * SPACING, level.getMinY() + 4, 0);
        GameTestHelper helper = new GameTestHelper(level, origin);
        try {
            test.method().invoke(test.owner(), helper);
            for (int tick = 0; !helper.succeeded && tick < test.maxTicks(); tick++) {
                server.tickServer(() -> true);
                helper.tick();
            }
            return helper.succeeded ? null : "did not succeed within " + test.maxTicks() + " ticks";
        } catch (InvocationTargetException error) {
            return describe(error.getCause());
        } catch (ReflectiveOperationException | RuntimeException | Error error) {
            return describe(error);
        } finally {
            server.clear(level, new AABB(origin.getX() - SPACING / 2.0, level.getMinY(), -SPACING / 2.0, origin.getX() + SPACING / 2.0, level.getMaxY(), SPACING / 2.0));
        }
    }

    private static String describe(Throwable error) {
        StackTraceElement[] trace = error.getStackTrace();
        return error instanceof GameTestAssertException ? error.getMessage() : error + (trace.length > 0 ? " at " + trace[0] : "");
    }

    private void clear(ServerLevel level, AABB area) {
        for (Entity entity : level.getEntitiesOfClass(Entity.class, area)) {
            if (entity instanceof ServerPlayer player) getPlayerList().remove(player);
            entity.discard();
        }
        for (int x = (int) area.minX >> 4; x <= (int) area.maxX >> 4; x++)
            for (int z = (int) area.minZ >> 4; z <= (int) area.maxZ >> 4; z++) {
                LevelChunk chunk = level.getChunkSource().getChunkNow(x, z);
                if (chunk != null) List.copyOf(chunk.getBlockEntities().keySet()).forEach(level::removeBlockEntity);
            }
    }

    public static int runTests(String only) {
        int failed = 0;
        List<String> names = only == null ? testNames() : List.of(only);
        for (String name : names) {
            String failure = runTest(name);
            System.out.println(failure == null ? "PASS " + name : "FAIL " + name + ": " + failure);
            if (failure != null) failed++;
        }
        System.out.println((names.size() - failed) + " passed, " + failed + " failed");
        if (server != null) server.stopServer();
        server = null;
        return failed;
    }
}
