/*
 * Declares the mod's sound events in a catalog registry for the "avarune" namespace. Each constant
 * is built during class initialization by sound(), which hands the registry a supplier that makes
 * a variable-range event from the name's id. register() then calls registerAll.
 */
package bravonix.avarune.wager;

import bravonix.avarune.Avarune;
import bravonix.avarune.platform.CatalogEntry;
import bravonix.avarune.platform.CatalogRegistry;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;

public final class WagerSounds {
  /**
   * Static fields initialize in textual order, so SOUNDS must stay above the constants that call
   * sound().
   */
  private static final CatalogRegistry<SoundEvent> SOUNDS = CatalogRegistry.create(Registries.SOUND_EVENT, "avarune");
  public static final CatalogEntry<SoundEvent, SoundEvent> AWAKEN = sound("ark_awaken");
  public static final CatalogEntry<SoundEvent, SoundEvent> VICTORY = sound("ark_victory");
  public static final CatalogEntry<SoundEvent, SoundEvent> PACT = sound("pact_seal");
  public static final CatalogEntry<SoundEvent, SoundEvent> WARNING = sound("custodian_warning");
  public static final CatalogEntry<SoundEvent, SoundEvent> IMPACT = sound("custodian_impact");
  public static final CatalogEntry<SoundEvent, SoundEvent> ENRAGE = sound("custodian_enrage");
  public static final CatalogEntry<SoundEvent, SoundEvent> SEEK = sound("relic_seek");
  public static final CatalogEntry<SoundEvent, SoundEvent> WARD = sound("relic_ward");

  private static CatalogEntry<SoundEvent, SoundEvent> sound(String name) {
    return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(Avarune.id(name)));
  }

  public static void register() {
    // Calling this initializes the class first, so every constant has reached the registry before
    // registerAll runs.
    SOUNDS.registerAll();
  }

  private WagerSounds() {
  }
}
