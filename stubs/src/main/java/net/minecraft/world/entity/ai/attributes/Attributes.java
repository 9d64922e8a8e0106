// Stand-in for Minecraft type net.minecraft.world.entity.ai.attributes.Attributes: the vanilla attributes the code uses.
package net.minecraft.world.entity.ai.attributes;

/**
 * These are plain, unregistered Attribute objects, whereas Minecraft's constants here are registry
 * holders.
 */
public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20, 1, 1024);
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage", 2, 0, 2048);
    public static final Attribute ATTACK_SPEED = new Attribute("attack_speed", 4, 0, 1024);
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.7, 0, 1024);
    public static final Attribute ARMOR = new Attribute("armor", 0, 0, 30);
    public static final Attribute ARMOR_TOUGHNESS = new Attribute("armor_toughness", 0, 0, 20);
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("knockback_resistance", 0, 0, 1);
    public static final Attribute FOLLOW_RANGE = new Attribute("follow_range", 32, 0, 2048);
    public static final Attribute LUCK = new Attribute("luck", 0, -1024, 1024);

    private Attributes() {}
}
