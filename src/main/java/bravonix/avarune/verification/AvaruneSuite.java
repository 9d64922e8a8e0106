/*
 * Declares the mod's game tests as 74 annotated instance methods, one per case. Every case uses
 * the avarune:verification_empty structure and an 800-tick limit. No method does any work of its
 * own: each passes its name as a string, together with the GameTestHelper, to one of five runner
 * classes. Those runners are ModGameTests, WagerGameTests, TrialGameTests, ExplorationGameTests
 * and GenerationGameTests, grouped in that order down the file. Adding a case means adding a
 * method here and a matching string that its runner accepts.
 */
package bravonix.avarune.verification;

import net.fabricmc.fabric.api.gametest.v1.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;

public final class AvaruneSuite {

    /**
     * The core cases go to ModGameTests. In every method of this class the string argument is
     * spelled exactly like the method name, so renaming either one without the other breaks that
     * pairing. The 800-tick limit is 40 seconds at the game's 20 ticks per second, the same for
     * every case here.
     */
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void registry_catalog(GameTestHelper h) { ModGameTests.run("registry_catalog", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void key_matrix(GameTestHelper h) { ModGameTests.run("key_matrix", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void key_outcomes(GameTestHelper h) { ModGameTests.run("key_outcomes", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void ember_and_bone(GameTestHelper h) { ModGameTests.run("ember_and_bone", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void key_merging(GameTestHelper h) { ModGameTests.run("key_merging", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void loot_progression(GameTestHelper h) { ModGameTests.run("loot_progression", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void cache_save_and_menu(GameTestHelper h) { ModGameTests.run("cache_save_and_menu", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void carried_cache(GameTestHelper h) { ModGameTests.run("carried_cache", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void transfer_transactions(GameTestHelper h) { ModGameTests.run("transfer_transactions", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void portable_inventory(GameTestHelper h) { ModGameTests.run("portable_inventory", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void mimic_save(GameTestHelper h) { ModGameTests.run("mimic_save", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void mimic_ambush_and_reward(GameTestHelper h) { ModGameTests.run("mimic_ambush_and_reward", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void peaceful_opening(GameTestHelper h) { ModGameTests.run("peaceful_opening", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void grave_guardians(GameTestHelper h) { ModGameTests.run("grave_guardians", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void well_conversion(GameTestHelper h) { ModGameTests.run("well_conversion", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void well_offerings(GameTestHelper h) { ModGameTests.run("well_offerings", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void well_cache(GameTestHelper h) { ModGameTests.run("well_cache", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void structure_templates(GameTestHelper h) { ModGameTests.run("structure_templates", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void structure_placement(GameTestHelper h) { ModGameTests.run("structure_placement", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void recipes_and_worldgen(GameTestHelper h) { ModGameTests.run("recipes_and_worldgen", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void worldgen_start_pieces(GameTestHelper h) { ModGameTests.run("worldgen_start_pieces", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void exploration_maps(GameTestHelper h) { ModGameTests.run("exploration_maps", h); }
    /**
     * From this line through the wager_reliquary method, every case is handed to WagerGameTests
     * instead of ModGameTests, with the same structure and tick limit.
     */
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_cash_once(GameTestHelper h) { WagerGameTests.run("wager_cash_once", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_five_rounds(GameTestHelper h) { WagerGameTests.run("wager_five_rounds", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_owner_and_packets(GameTestHelper h) { WagerGameTests.run("wager_owner_and_packets", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_readonly_pages(GameTestHelper h) { WagerGameTests.run("wager_readonly_pages", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_death(GameTestHelper h) { WagerGameTests.run("wager_death", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_retreat(GameTestHelper h) { WagerGameTests.run("wager_retreat", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_timeout(GameTestHelper h) { WagerGameTests.run("wager_timeout", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_missing_enemy(GameTestHelper h) { WagerGameTests.run("wager_missing_enemy", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_saved_active(GameTestHelper h) { WagerGameTests.run("wager_saved_active", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_saved_choice(GameTestHelper h) { WagerGameTests.run("wager_saved_choice", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_no_room(GameTestHelper h) { WagerGameTests.run("wager_no_room", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_peaceful(GameTestHelper h) { WagerGameTests.run("wager_peaceful", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_natural_conversion(GameTestHelper h) { WagerGameTests.run("wager_natural_conversion", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_removed_cleanup(GameTestHelper h) { WagerGameTests.run("wager_removed_cleanup", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_briefing(GameTestHelper h) { WagerGameTests.run("wager_briefing", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void wager_reliquary(GameTestHelper h) { WagerGameTests.run("wager_reliquary", h); }
    /**
     * From this line through trial_coop, the cases go to TrialGameTests. These include the three
     * theme cases, the pact cases, the custodian cases and the three balance cases named after
     * iron, diamond and netherite.
     */
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_theme_pirate(GameTestHelper h) { TrialGameTests.run("trial_theme_pirate", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_theme_cursed(GameTestHelper h) { TrialGameTests.run("trial_theme_cursed", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_theme_desert(GameTestHelper h) { TrialGameTests.run("trial_theme_desert", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_pact_haste(GameTestHelper h) { TrialGameTests.run("trial_pact_haste", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_pact_fury(GameTestHelper h) { TrialGameTests.run("trial_pact_fury", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_pact_packets(GameTestHelper h) { TrialGameTests.run("trial_pact_packets", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_saved_rules(GameTestHelper h) { TrialGameTests.run("trial_saved_rules", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_seeker(GameTestHelper h) { TrialGameTests.run("trial_seeker", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_ward(GameTestHelper h) { TrialGameTests.run("trial_ward", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_custodian_telegraph(GameTestHelper h) { TrialGameTests.run("trial_custodian_telegraph", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_custodian_charge(GameTestHelper h) { TrialGameTests.run("trial_custodian_charge", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_custodian_phase(GameTestHelper h) { TrialGameTests.run("trial_custodian_phase", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_balance_iron(GameTestHelper h) { TrialGameTests.run("trial_balance_iron", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_balance_diamond(GameTestHelper h) { TrialGameTests.run("trial_balance_diamond", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_balance_netherite(GameTestHelper h) { TrialGameTests.run("trial_balance_netherite", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void trial_coop(GameTestHelper h) { TrialGameTests.run("trial_coop", h); }
    /**
     * From this line through exploration_loot_economy_samples, the cases go to
     * ExplorationGameTests. Each name carries the exploration_ prefix as part of the string passed
     * to the runner.
     */
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void exploration_buried_generation(GameTestHelper h) { ExplorationGameTests.run("exploration_buried_generation", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void exploration_buried_reject_open_ground(GameTestHelper h) { ExplorationGameTests.run("exploration_buried_reject_open_ground", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void exploration_concealed_templates(GameTestHelper h) { ExplorationGameTests.run("exploration_concealed_templates", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void exploration_trap_activation(GameTestHelper h) { ExplorationGameTests.run("exploration_trap_activation", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void exploration_sanctum_pirate(GameTestHelper h) { ExplorationGameTests.run("exploration_sanctum_pirate", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void exploration_sanctum_cursed(GameTestHelper h) { ExplorationGameTests.run("exploration_sanctum_cursed", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void exploration_sanctum_desert(GameTestHelper h) { ExplorationGameTests.run("exploration_sanctum_desert", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void exploration_fountain_currency(GameTestHelper h) { ExplorationGameTests.run("exploration_fountain_currency", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void exploration_eye_patch_equipping(GameTestHelper h) { ExplorationGameTests.run("exploration_eye_patch_equipping", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void exploration_key_crafting_progression(GameTestHelper h) { ExplorationGameTests.run("exploration_key_crafting_progression", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void exploration_loot_economy_samples(GameTestHelper h) { ExplorationGameTests.run("exploration_loot_economy_samples", h); }
    /**
     * The last group, from here to the end of the class, goes to GenerationGameTests. It covers
     * the terrain cases, the sanctuary biome case and the three legacy cases.
     */
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void terrain_flat_foundations(GameTestHelper h) { GenerationGameTests.run("terrain_flat_foundations", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void terrain_cliff_rejection(GameTestHelper h) { GenerationGameTests.run("terrain_cliff_rejection", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void terrain_single_column_water(GameTestHelper h) { GenerationGameTests.run("terrain_single_column_water", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void terrain_ocean_seabed(GameTestHelper h) { GenerationGameTests.run("terrain_ocean_seabed", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void terrain_dungeon_roof(GameTestHelper h) { GenerationGameTests.run("terrain_dungeon_roof", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void sanctuary_biome_partitions(GameTestHelper h) { GenerationGameTests.run("sanctuary_biome_partitions", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void legacy_registries_and_commands(GameTestHelper h) { GenerationGameTests.run("legacy_registries_and_commands", h); }
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void legacy_cache_inventory(GameTestHelper h) { GenerationGameTests.run("legacy_cache_inventory", h); }
    /**
     * This is the final case. Every method above it shares the same annotation values, so changing
     * the structure or tick limit for all tests means editing each line separately.
     */
    @GameTest(structure = "avarune:verification_empty", maxTicks = 800) public void legacy_jigsaw_pieces(GameTestHelper h) { GenerationGameTests.run("legacy_jigsaw_pieces", h); }
}
