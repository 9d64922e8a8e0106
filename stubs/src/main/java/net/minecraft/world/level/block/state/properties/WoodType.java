// Stand-in for Minecraft type net.minecraft.world.level.block.state.properties.WoodType: a named wood kind for signs and gates.
package net.minecraft.world.level.block.state.properties;

public record WoodType(String name, BlockSetType setType) {
    public static final WoodType DARK_OAK = register(new WoodType("dark_oak", BlockSetType.DARK_OAK));

    public static WoodType register(WoodType type) { return type; }
}
