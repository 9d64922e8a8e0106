/*
 * Mimic variants, each tied to one CacheKind and holding the values of health, damage, armor,
 * toughness and speed. path builds on the cache's path, so PIRATE gives "pirate_chest_mimic".
 * CacheKind.mimic() looks these up by cache and takes the first match.
 */
package bravonix.avarune.catalog;

public enum MimicKind {
    WOOD(CacheKind.WOOD_CHEST, 30, 5, 5, 5, 0.20),
    CRATE(CacheKind.CRATE_CHEST, 30, 5, 5, 5, 0.20),
    MOLDY_CRATE(CacheKind.CRATE_CHEST_MOLDY, 30, 5, 5, 5, 0.20),
    PIRATE(CacheKind.PIRATE_CHEST, 35, 5, 10, 10, 0.20),
    VIKING(CacheKind.VIKING_CHEST, 32, 5, 8, 10, 0.20),
    CAULDRON(CacheKind.CAULDRON_CHEST, 40, 5.5, 10, 10, 0.22),
    CARDBOARD(CacheKind.CARDBOARD_BOX, 30, 5, 5, 5, 0.20),
    MILK_CRATE(CacheKind.MILK_CRATE, 30, 5, 5, 5, 0.20),
    BARREL(CacheKind.BARREL_CHEST, 40, 4, 5, 5, 0.20),
    CHEST(CacheKind.VANILLA_CHEST, 30, 5, 3, 2, 0.20);

    public final CacheKind cache;
    /**
     * The order matches the constructor arguments. For CAULDRON, that is health 40, damage 5.5,
     * armor 10, toughness 10 and speed 0.22.
     */
    public final double health, damage, armor, toughness, speed;

    MimicKind(CacheKind cache, double health, double damage, double armor, double toughness, double speed) {
        this.cache = cache;
        this.health = health;
        this.damage = damage;
        this.armor = armor;
        this.toughness = toughness;
        this.speed = speed;
    }

    public String path() {
        return cache.path() + "_mimic";
    }
}
