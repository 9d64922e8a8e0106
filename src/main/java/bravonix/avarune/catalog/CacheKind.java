/*
 * Catalogue of container kinds, each with a storage slot count, a count of lock slots, a
 * TreasureGrade, a shape name and a packed colour. layout() picks a StorageLayout from the slot
 * count. mimic() finds the MimicKind whose cache refers back to this kind.
 */
package bravonix.avarune.catalog;

import java.util.Locale;

public enum CacheKind {
    WOOD_CHEST(27, 3, TreasureGrade.COMMON, "chest", 0x9A6847),
    CRATE_CHEST(27, 1, TreasureGrade.UNCOMMON, "crate", 0xA88654),
    CRATE_CHEST_MOLDY(27, 1, TreasureGrade.COMMON, "crate", 0x607D55),
    IRONBOUND_CHEST(27, 3, TreasureGrade.UNCOMMON, "chest", 0x7D8794),
    PIRATE_CHEST(27, 3, TreasureGrade.SCARCE, "chest", 0x844C41),
    SAFE(27, 2, TreasureGrade.RARE, "safe", 0x505F6C),
    IRON_STRONGBOX(15, 3, TreasureGrade.SCARCE, "strongbox", 0x8BABB8),
    GOLD_STRONGBOX(15, 3, TreasureGrade.RARE, "strongbox", 0xC9A04B),
    DREAD_PIRATE_CHEST(27, 3, TreasureGrade.EPIC, "chest", 0x432E55),
    COMPRESSOR_CHEST(52, 4, TreasureGrade.EPIC, "compressor", 0x5C7B86),
    SKULL_CHEST(9, 1, TreasureGrade.SCARCE, "skull", 0xC4BEA5),
    GOLD_SKULL_CHEST(9, 1, TreasureGrade.RARE, "skull", 0xD4A945),
    CRYSTAL_SKULL_CHEST(9, 1, TreasureGrade.EPIC, "skull", 0x70C6D1),
    CAULDRON_CHEST(27, 2, TreasureGrade.EPIC, "cauldron", 0x596572),
    SPIDER_CHEST(27, 1, TreasureGrade.RARE, "spider", 0x424B65),
    VIKING_CHEST(27, 1, TreasureGrade.UNCOMMON, "viking", 0x8C7154),
    CARDBOARD_BOX(27, 2, TreasureGrade.COMMON, "carton", 0xC29A6D),
    MILK_CRATE(27, 1, TreasureGrade.COMMON, "crate", 0x6591A5),
    BARREL_CHEST(27, 1, TreasureGrade.UNCOMMON, "barrel", 0x7C5A3D),
    VANILLA_CHEST(27, 1, TreasureGrade.COMMON, "chest", 0xB78341),
    WITHER_CHEST(42, 2, TreasureGrade.RARE, "wardrobe", 0x393548),
    BONE_CHEST(27, 1, TreasureGrade.SCARCE, "bone", 0xC3C4AF),
    CELESTIAL_CHEST(27, 3, TreasureGrade.MYTHICAL, "celestial", 0x416E9B),
    INFERNAL_CHEST(27, 3, TreasureGrade.MYTHICAL, "infernal", 0xA34E39);

    /**
     * Every constant uses 9, 15, 27, 42 or 52 slots, and each equals the columns × rows of the
     * layout that layout() picks, for example 42 = 7 × 6 for WARDROBE.
     */
    public final int slots;
    public final int lockSlots;
    public final TreasureGrade grade;
    public final String shape;
    /**
     * Packed 0xRRGGBB value.
     */
    public final int color;

    CacheKind(int slots, int lockSlots, TreasureGrade grade, String shape, int color) {
        this.slots = slots;
        this.lockSlots = lockSlots;
        this.grade = grade;
        this.shape = shape;
        this.color = color;
    }

    /**
     * Locale.ROOT keeps the lower-casing independent of the system locale, so CRATE_CHEST_MOLDY
     * always becomes "crate_chest_moldy".
     */
    public String path() {
        return name().toLowerCase(Locale.ROOT);
    }
    public StorageLayout layout() {
        // Example: GOLD_SKULL_CHEST has 9 slots and maps to SKULL. 27 falls to the default CHEST.
        return switch (slots) {
            case 9 -> StorageLayout.SKULL;
            case 15 -> StorageLayout.STRONGBOX;
            case 42 -> StorageLayout.WARDROBE;
            case 52 -> StorageLayout.COMPRESSOR;
            default -> StorageLayout.CHEST;
        };
    }
    /**
     * This is a linear scan of the MimicKind constants that returns the first one whose cache
     * matches. Kinds without a mimic, such as SAFE or COMPRESSOR_CHEST, get null, so callers must
     * handle that.
     */
    public MimicKind mimic() {
        for (MimicKind kind : MimicKind.values()) if (kind.cache == this) return kind;
        return null;
    }
}
