/*
 * Weapon catalogue giving each weapon a Material, a base damage, an attack speed, an optional
 * critical chance and bonus, and an axe flag. The shorter constructors all forward to the
 * six-argument one, filling in 0 for both critical values and false for the axe flag. The nested
 * Material holds durability, mining speed, attack bonus and enchantability, and tool() turns these
 * into a ToolMaterial with a matching repair tag.
 */
package bravonix.avarune.catalog;

import java.util.Locale;

import bravonix.avarune.Avarune;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ToolMaterial;

public enum WeaponKind {
    COPPER_SHORT_SWORD(Material.COPPER, 2.5f, -2.0f), CHIPPED_COPPER_SHORT_SWORD(Material.COPPER, 2.4f, -2.0f),
    IRON_SHORT_SWORD(Material.IRON, 2.5f, -2.0f), CHIPPED_IRON_SHORT_SWORD(Material.IRON, 2.4f, -2.0f),
    STEEL_SHORT_SWORD(Material.STEEL, 2.5f, -2.0f), CHIPPED_STEEL_SHORT_SWORD(Material.STEEL, 2.4f, -2.0f),
    COPPER_RAPIER(Material.COPPER, 2.6f, -2.0f), STEEL_SWORD(Material.STEEL, 3.0f, -2.4f),
    SKULL_SWORD(Material.SKULL, 3.0f, -2.4f), SWORD_OF_POWER(Material.MYTHICAL, 3.0f, -2.4f),
    BLACK_SWORD(Material.MYTHICAL, 3.0f, -2.4f),
    /**
     * The last two numbers are the critical chance and critical bonus, for example 50 and 7 for
     * VOWBLADE.
     */
    VOWBLADE(Material.MYTHICAL, 3.0f, -2.0f, 50f, 7f), OMENBLADE(Material.EPIC, 3.0f, -2.4f, 35f, 5f),
    PRISMBLADE(Material.MYTHICAL, 3.0f, -2.0f, 75f, 9f), IRON_BROADSWORD(Material.IRON, 3.5f, -2.8f),
    STEEL_BROADSWORD(Material.STEEL, 3.5f, -2.8f), GRAVE_REAPER(Material.LEGENDARY, 3.0f, -2.4f, 40f, 5f),
    NIGHT_KATANA(Material.RARE, 3.0f, -1.5f, 25f, 5f), DAWN_KATANA(Material.RARE, 3.0f, -1.5f, 25f, 5f),
    STEEL_MACHETE(Material.STEEL, 2.7f, -2.6f), SHADOW_MACHETE(Material.SHADOW, 2.7f, -2.6f),
    IRON_FALCHION(Material.IRON, 2.8f, -2.4f), STEEL_FALCHION(Material.STEEL, 2.8f, -2.4f),
    SHADOW_FALCHION(Material.SHADOW, 2.8f, -2.4f), IRON_MACE(Material.IRON, 8.0f, -3.6f),
    STEEL_MACE(Material.STEEL, 8.0f, -3.6f), THUNDER_MAUL(Material.MYTHICAL, 8.0f, -2.9f, 75f, 9f),
    /**
     * The trailing true sets axe, and the critical values default to 0.
     */
    COPPER_BROAD_AXE(Material.COPPER, 5.0f, -2.9f, true), IRON_BROAD_AXE(Material.IRON, 5.0f, -2.9f, true),
    STEEL_BROAD_AXE(Material.STEEL, 5.0f, -2.9f, true), IRON_DWARVEN_AXE(Material.IRON, 6.5f, -3.0f, true),
    MOUNTAIN_AXE(Material.LEGENDARY, 6.0f, -2.6f, 65f, 7f, true), HEADSMANS_AXE(Material.EPIC, 6.0f, -2.8f, 55f, 6f, true);

    public final Material material;
    public final float damage;
    public final float speed;
    public final float criticalChance;
    public final float criticalBonus;
    public final boolean axe;
    WeaponKind(Material material, float damage, float speed) { this(material, damage, speed, 0, 0, false); }
    WeaponKind(Material material, float damage, float speed, boolean axe) { this(material, damage, speed, 0, 0, axe); }
    WeaponKind(Material material, float damage, float speed, float critical, float bonus) { this(material, damage, speed, critical, bonus, false); }
    WeaponKind(Material material, float damage, float speed, float critical, float bonus, boolean axe) {
        this.material = material;
        this.damage = damage;
        this.speed = speed;
        criticalChance = critical;
        criticalBonus = bonus;
        this.axe = axe;
    }
    public String path() { return name().toLowerCase(Locale.ROOT); }

    /**
     * Only durability is public. The other values are read only by tool().
     */
    public enum Material {
        COPPER(200, 5.0f, 1.0f, 10), IRON(250, 6.0f, 2.0f, 14), STEEL(600, 6.5f, 2.5f, 15),
        SHADOW(1600, 9.0f, 4.0f, 15), SKULL(1800, 9.0f, 4.0f, 15), RARE(1700, 9.5f, 3.0f, 18),
        EPIC(1800, 9.5f, 4.5f, 18), LEGENDARY(2200, 10.0f, 5.0f, 20), MYTHICAL(2400, 11.0f, 6.0f, 22);
        public final int durability;
        private final float speed;
        private final float bonus;
        private final int enchantability;
        Material(int durability, float speed, float bonus, int enchantability) {
            this.durability = durability;
            this.speed = speed;
            this.bonus = bonus;
            this.enchantability = enchantability;
        }
        public ToolMaterial tool() {
            // IRON returns the built-in ToolMaterial.IRON, so its own speed, bonus and
            // enchantability values are not used here.
            if (this == IRON) return ToolMaterial.IRON;
            // The incorrect-for tag sets which blocks the tool cannot harvest. COPPER gets stone
            // tier, SHADOW gets diamond tier, and every other material gets iron tier.
            TagKey<net.minecraft.world.level.block.Block> incorrect = this == COPPER ? BlockTags.INCORRECT_FOR_STONE_TOOL
                    : this == SHADOW ? BlockTags.INCORRECT_FOR_DIAMOND_TOOL : BlockTags.INCORRECT_FOR_IRON_TOOL;
            // A new ToolMaterial is built on each call. The repair item tag follows the
            // lower-cased name, so STEEL uses "repair_materials/steel".
            return new ToolMaterial(incorrect, durability, speed, bonus, enchantability,
                    TagKey.create(Registries.ITEM, Avarune.id("repair_materials/" + name().toLowerCase(Locale.ROOT))));
        }
    }
}
