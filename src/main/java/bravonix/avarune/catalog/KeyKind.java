/*
 * Key and lock-pick kinds, each with a use count and a breakable flag. fits decides which LockKind
 * a key opens, and successChance gives the odds of opening it, returning 0 whenever fits fails.
 * destroys and burnedByEmber describe how ember interacts with locks and keys.
 */
package bravonix.avarune.catalog;

import java.util.Locale;

public enum KeyKind {
    WOOD(20, true), STONE(10, true), LEAF(15, true), EMBER(15, true), LIGHTNING(10, false),
    IRON(10, true), GOLD(15, true), METALLURGISTS(25, false), DIAMOND(20, false), EMERALD(10, false),
    TOPAZ(7, false), ONYX(7, false), RUBY(5, false), SAPPHIRE(5, false), JEWELLED(5, false), SPIDER(5, true),
    WITHER(5, false), SKELETON(5, false), PILFERERS(10, true), THIEFS(10, true), BONE(10, true), ONE(0, false);

    public final int uses;
    public final boolean breakable;
    KeyKind(int uses, boolean breakable) { this.uses = uses; this.breakable = breakable; }
    /**
     * Example: PILFERERS gives "pilferers_lock_pick", while IRON gives "iron_key".
     */
    public String path() { String stem = name().toLowerCase(Locale.ROOT); return stem + (this == PILFERERS || this == THIEFS ? "_lock_pick" : "_key"); }
    public boolean fits(LockKind lock) {
        if (lock == null) return false;
        return switch (this) {
            case EMBER -> lock == LockKind.EMBER || lock == LockKind.WOOD || lock == LockKind.LEAF;
            case LIGHTNING -> lock.category.equals("elemental");
            case METALLURGISTS -> lock.category.equals("metals");
            case JEWELLED -> lock.category.equals("gems");
            // Grades are compared by ordinal, so this relies on TreasureGrade's declaration order.
            // SKELETON opens locks up to RARE, except BONE and WITHER; RUBY (EPIC) is refused.
            case SKELETON -> lock != LockKind.BONE && lock != LockKind.WITHER && lock.grade.ordinal() <= TreasureGrade.RARE.ordinal();
            case PILFERERS -> lock != LockKind.BONE && lock.grade.ordinal() <= TreasureGrade.UNCOMMON.ordinal();
            case THIEFS -> lock != LockKind.BONE && lock.grade.ordinal() <= TreasureGrade.SCARCE.ordinal();
            case ONE -> true;
            // Otherwise a key opens only the lock with the same constant name, for example DIAMOND
            // with DIAMOND.
            default -> name().equals(lock.name());
        };
    }
    public double successChance(LockKind lock) {
        if (!fits(lock)) return 0;
        if (this == ONE) return 1;
        // PILFERERS only fits COMMON or UNCOMMON locks, so any lock that reaches the 0.32 branch
        // is UNCOMMON.
        if (this == PILFERERS) return lock.grade == TreasureGrade.COMMON ? 0.48 : 0.32;
        if (this == THIEFS) return switch (lock.grade) {
            case COMMON -> 0.60;
            case UNCOMMON -> 0.45;
            default -> 0.30;
        };
        // Every other fitting key, including the category keys such as LIGHTNING, succeeds at
        // 0.90. For comparison, THIEFS on a GOLD lock (SCARCE) reaches the 0.30 default above.
        return 0.90;
    }
    public boolean destroys(LockKind lock) { return this == EMBER && (lock == LockKind.WOOD || lock == LockKind.LEAF); }
    public boolean burnedByEmber() { return this != EMBER && this != LIGHTNING && this != ONE; }
}
