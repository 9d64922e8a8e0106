/*
 * Lock kinds, each carrying a category string that KeyKind.fits matches for category keys and a
 * TreasureGrade that limits which picks and skeleton keys apply. parse turns text into a constant
 * without regard to case and returns null for null, blank or unknown input.
 */
package bravonix.avarune.catalog;

import java.util.Locale;

public enum LockKind {
    WOOD("elemental", TreasureGrade.COMMON),
    STONE("elemental", TreasureGrade.COMMON),
    LEAF("elemental", TreasureGrade.UNCOMMON),
    EMBER("elemental", TreasureGrade.SCARCE),
    IRON("metals", TreasureGrade.UNCOMMON),
    GOLD("metals", TreasureGrade.SCARCE),
    DIAMOND("gems", TreasureGrade.RARE),
    EMERALD("gems", TreasureGrade.RARE),
    TOPAZ("gems", TreasureGrade.SCARCE),
    ONYX("gems", TreasureGrade.SCARCE),
    RUBY("gems", TreasureGrade.EPIC),
    SAPPHIRE("gems", TreasureGrade.EPIC),
    SPIDER("mob", TreasureGrade.SCARCE),
    WITHER("wither", TreasureGrade.RARE),
    /**
     * BONE is in the "elemental" category, so LIGHTNING fits it even though SKELETON and both
     * picks exclude it by name.
     */
    BONE("elemental", TreasureGrade.SCARCE);

    public final String category;
    public final TreasureGrade grade;

    LockKind(String category, TreasureGrade grade) {
        this.category = category;
        this.grade = grade;
    }

    public String path() {
        return name().toLowerCase(Locale.ROOT);
    }

    public static LockKind parse(String name) {
        if (name == null || name.isBlank()) return null;
        // Input is upper-cased but not trimmed. "ember" yields EMBER, but " ember" fails valueOf
        // and yields null.
        try { return valueOf(name.toUpperCase(Locale.ROOT)); } catch (IllegalArgumentException ignored) { return null; }
    }
}
