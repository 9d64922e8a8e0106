/*
 * Runs the mod's game tests from JUnit. It boots the loader's game class loader over a fresh
 * temporary directory, registers JobGameTests with the game-test server inside that loader, and
 * turns each registered test name into a JUnit dynamic test. Reflection is used throughout because
 * the server class and the test class both live in the booted loader, not in the one JUnit uses.
 * Names in REAL_GAME must exist, and they are then skipped. A test passes when runTest returns
 * null; any other return value is the failure text.
 */
package bravonix.avarune;

import static java.util.Map.entry;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.impl.launch.Knot;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

/** Runs the mod's game tests and the job tests inside the loader's game-test server, one dynamic test each. */
class GameTestSuiteTest {
    /** The mod's game tests that need the real game, with the reason; listed here and not run. */
    static final Map<String, String> REAL_GAME = Map.ofEntries(
            entry("structure_templates", "structure templates"),
            entry("structure_placement", "structure templates"),
            entry("exploration_concealed_templates", "structure templates"),
            entry("exploration_trap_activation", "structure templates"),
            entry("exploration_sanctum_pirate", "structure templates"),
            entry("exploration_sanctum_cursed", "structure templates"),
            entry("exploration_sanctum_desert", "structure templates"),
            entry("exploration_fountain_currency", "structure templates"),
            entry("legacy_jigsaw_pieces", "structure templates"),
            entry("terrain_flat_foundations", "chunk generation and jigsaw assembly"),
            entry("terrain_cliff_rejection", "chunk generation and jigsaw assembly"),
            entry("terrain_single_column_water", "chunk generation and jigsaw assembly"),
            entry("terrain_ocean_seabed", "chunk generation and jigsaw assembly"),
            entry("terrain_dungeon_roof", "chunk generation and jigsaw assembly"),
            entry("sanctuary_biome_partitions", "chunk generation and jigsaw assembly"),
            entry("worldgen_start_pieces", "chunk generation and jigsaw assembly"),
            entry("recipes_and_worldgen", "recipes and advancements"),
            entry("exploration_key_crafting_progression", "recipes and advancements"),
            entry("legacy_registries_and_commands", "command parsing"),
            entry("trial_balance_iron", "armour and attack maths"),
            entry("trial_balance_diamond", "armour and attack maths"),
            entry("trial_balance_netherite", "armour and attack maths"));

    @TestFactory
    @SuppressWarnings("unchecked")
    Stream<DynamicTest> gameTests() throws Exception {
        // Every class below is loaded through this loader, so this call must come first.
        ClassLoader game = Knot.boot(Files.createTempDirectory("avarune-game"));
        Class<?> server = Class.forName("net.minecraft.gametest.framework.GameTestServer", true, game);
        // The test class is loaded and initialized through the game loader. A Class object from
        // JUnit's own loader would be a different class from the one the server sees.
        server.getMethod("addTestClass", Class.class).invoke(null, Class.forName("bravonix.avarune.JobGameTests", true, game));
        List<String> names = (List<String>) server.getMethod("testNames").invoke(null);
        // A test that is renamed or removed while still listed in REAL_GAME fails this check
        // instead of quietly dropping out of the skip list.
        assertTrue(names.containsAll(REAL_GAME.keySet()), "every test listed as needing the real game exists");
        Method run = server.getMethod("runTest", String.class);
        // The stream is lazy, so runTest is invoked only when JUnit runs each dynamic test, one
        // name at a time.
        return names.stream().filter(name -> !REAL_GAME.containsKey(name)).map(name -> DynamicTest.dynamicTest(name, () -> {
            String failure = (String) run.invoke(null, name);
            // The returned failure text is also the assertion message, so a failed run reports the
            // server's own reason.
            assertNull(failure, failure);
        }));
    }
}
