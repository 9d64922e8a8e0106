// Stand-in for Minecraft type net.minecraft.world.entity.MobCategory: spawn category of an entity type.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;
import net.minecraft.util.StringRepresentable;

public enum MobCategory implements StringRepresentable {
    MONSTER, MISC;

    public static final Codec<MobCategory> CODEC = StringRepresentable.fromEnum(MobCategory::values);

    @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
