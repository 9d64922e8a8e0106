/*
 * Builds the server settings schema once, in a static initializer: top-level mimic, key, lock, map
 * and guardian options, then a wagers section, a keys section of per-key use counts and a
 * lockpicks section of per-grade pick chances. keyUses and keyChance read the configured values at
 * call time and fall back to KeyKind's own data where no setting exists.
 */
package bravonix.avarune;

import java.util.EnumMap;

import bravonix.avarune.catalog.KeyKind;
import bravonix.avarune.catalog.LockKind;
import bravonix.avarune.platform.SettingsSchema;

public final class ServerConfig {
    public static final SettingsSchema SPEC;
    public static final SettingsSchema.DoubleValue MIMIC_CHANCE;
    public static final SettingsSchema.BooleanValue MIMICS_ENABLED;
    public static final SettingsSchema.BooleanValue KEY_BREAKS;
    public static final SettingsSchema.BooleanValue LOCK_DROPS;
    public static final SettingsSchema.BooleanValue MAPS_ENABLED;
    public static final SettingsSchema.DoubleValue MAP_CHANCE;
    public static final SettingsSchema.BooleanValue GUARDIANS_ENABLED;
    public static final SettingsSchema.BooleanValue WAGERS_ENABLED;
    public static final SettingsSchema.DoubleValue WAGER_CHANCE;
    public static final SettingsSchema.IntValue WAGER_SECONDS;
    /**
     * Holds only key kinds whose built-in use count is above zero.
     */
    private static final EnumMap<KeyKind, SettingsSchema.IntValue> KEY_USES = new EnumMap<>(KeyKind.class);
    /**
     * Only PILFERERS and THIEFS have arrays, holding two and three chances respectively.
     */
    private static final EnumMap<KeyKind, SettingsSchema.DoubleValue[]> PICK_CHANCES = new EnumMap<>(KeyKind.class);

    static {
        var builder = new SettingsSchema.Builder();
        // Accepts 0.0 to 1.0 and defaults to 0.12.
        MIMIC_CHANCE = builder
                .comment("Chance that a generated sealed cache becomes a mimic when unlocked. Zero disables ambushes.")
                .defineInRange("mimicChance", 0.12, 0.0, 1.0);
        MIMICS_ENABLED = builder.define("mimicsEnabled", true);
        KEY_BREAKS = builder.define("keyBreaks", true);
        LOCK_DROPS = builder.define("lockDrops", true);
        MAPS_ENABLED = builder.define("mapsEnabled", true);
        MAP_CHANCE = builder.defineInRange("mapChance", 0.2, 0.0, 1.0);
        GUARDIANS_ENABLED = builder.define("graveyardGuardiansEnabled", true);
        // push and pop nest the following settings, so enabled, chance and roundSeconds live under
        // wagers.
        builder.push("wagers");
        WAGERS_ENABLED = builder.define("enabled", true);
        WAGER_CHANCE = builder.comment("Chance that a naturally generated treasure offers a wager instead of a normal opening.")
                .defineInRange("chance", 0.5, 0.0, 1.0);
        WAGER_SECONDS = builder.comment("Time limit for each of the five challenge rounds, in seconds.")
                .defineInRange("roundSeconds", 180, 30, 1800);
        builder.pop();
        builder.push("keys");
        for (var kind : KeyKind.values()) {
            // A kind with path x gets the setting xUses, defaulting to its built-in count and
            // limited to 1 through 32000.
            if (kind.uses > 0) KEY_USES.put(kind, builder.defineInRange(kind.path() + "Uses", kind.uses, 1, 32000));
        }
        // pop returns the builder, so the chained push opens lockpicks as a sibling of keys.
        builder.pop().push("lockpicks");
        // Indexed by lock grade ordinal
        PICK_CHANCES.put(KeyKind.PILFERERS, new SettingsSchema.DoubleValue[] {
                builder.defineInRange("pilferersCommon", 0.48, 0.0, 1.0),
                builder.defineInRange("pilferersUncommon", 0.32, 0.0, 1.0)});
        PICK_CHANCES.put(KeyKind.THIEFS, new SettingsSchema.DoubleValue[] {
                builder.defineInRange("thiefsCommon", 0.60, 0.0, 1.0),
                builder.defineInRange("thiefsUncommon", 0.45, 0.0, 1.0),
                builder.defineInRange("thiefsScarce", 0.30, 0.0, 1.0)});
        builder.pop();
        SPEC = builder.build();
    }

    /**
     * Returns 0 for KeyKind.ONE without consulting the settings; every other kind reads its
     * configured use count.
     */
    public static int keyUses(KeyKind kind) {
        return kind == KeyKind.ONE ? 0 : KEY_USES.get(kind).get();
    }

    /**
     * Returns 0 when the key does not fit the lock; kinds without a configured array use
     * kind.successChance, and otherwise the lock grade ordinal picks the entry, so THIEFS on a
     * grade with ordinal 1 reads thiefsUncommon, 0.45 by default.
     */
    public static double keyChance(KeyKind kind, LockKind lock) {
        if (!kind.fits(lock)) return 0;
        var probabilities = PICK_CHANCES.get(kind);
        return probabilities == null ? kind.successChance(lock) : probabilities[lock.grade.ordinal()].get();
    }

    private ServerConfig() {
    }
}
