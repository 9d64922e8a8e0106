// Stand-in for Fabric API type net.fabricmc.fabric.api.object.builder.v1.block.type.WoodTypeBuilder: registers mod wood types.
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

public final class WoodTypeBuilder {
    private WoodTypeBuilder() {}
    /**
     * Ignores base, unlike Fabric, which copies its sounds and settings.
     */
    public static WoodTypeBuilder copyOf(WoodType base) { return new WoodTypeBuilder(); }
    public WoodType register(Identifier id, BlockSetType setType) { return WoodType.register(new WoodType(id.toString(), setType)); }
}
