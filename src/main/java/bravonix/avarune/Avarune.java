/*
 * Entry point that wires the mod up at startup: it initializes entity data, registers server
 * settings, content and world integration, then attaches default attributes to the mod's living
 * entities. A per-level end tick then runs the well, wager and relic logic on each entity that is
 * still present. Wager state is cleared when the server stops. Game tests are registered only when
 * the JVM system property avarune.tests is true.
 */
package bravonix.avarune;

import java.util.ArrayList;

import bravonix.avarune.entity.ArkCustodian;
import bravonix.avarune.entity.CacheMimic;
import bravonix.avarune.entity.SiteGuardian;
import bravonix.avarune.item.RelicEvents;
import bravonix.avarune.platform.EntityData;
import bravonix.avarune.platform.ServerSettings;
import bravonix.avarune.platform.WorldIntegration;
import bravonix.avarune.verification.ExplorationGameTests;
import bravonix.avarune.verification.GenerationGameTests;
import bravonix.avarune.verification.ModGameTests;
import bravonix.avarune.verification.TrialGameTests;
import bravonix.avarune.verification.WagerGameTests;
import bravonix.avarune.wager.WagerContent;
import bravonix.avarune.wager.WagerEvents;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

public final class Avarune implements ModInitializer {
    public static final String ID = "avarune";
    public static final String MOD_ID = ID;

    @Override
    public void onInitialize() {
        EntityData.initialize();
        ServerSettings.register();
        Content.register();
        WorldIntegration.register();
        // Reads the registered entity types through get(), and runs after the registration calls
        // above.
        attributes();

        WagerEvents.register();
        RelicEvents.register();
        ServerTickEvents.END_LEVEL_TICK.register(level -> {
            // Snapshot the entities first so ticking may add or remove entities safely
            for (var entity : new ArrayList<Entity>() {{
                level.getAllEntities().forEach(this::add);
            }}) if (!entity.isRemoved()) {
                WellService.tick(entity);
                WagerEvents.tick(entity);
                RelicEvents.tick(entity);
            }
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> WagerEvents.clear());
        // Boolean.getBoolean reads a JVM system property such as one passed with
        // -Davarune.tests=true, not a settings value.
        if (Boolean.getBoolean("avarune.tests")) {
            ModGameTests.register();
            WagerGameTests.register();
            TrialGameTests.register();
            ExplorationGameTests.register();
            GenerationGameTests.register();
        }
    }

    /**
     * Builds an identifier in the mod namespace, so id("pouch") gives avarune:pouch.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(ID, path);
    }

    /**
     * Each mimic kind gets attributes for its own kind, while both site guardians share
     * SiteGuardian.attributes and differ only in the flag: false for the bound soul, true for the
     * wood golem.
     */
    private static void attributes() {
        Content.MIMICS.forEach((kind, type) -> FabricDefaultAttributeRegistry.register(
                type.get(), CacheMimic.attributes(kind)));
        FabricDefaultAttributeRegistry.register(WorldContent.BOUND_SOUL.get(), SiteGuardian.attributes(false));
        FabricDefaultAttributeRegistry.register(WorldContent.WOOD_GOLEM.get(), SiteGuardian.attributes(true));
        FabricDefaultAttributeRegistry.register(WagerContent.CUSTODIAN.get(), ArkCustodian.attributes());
    }
}
