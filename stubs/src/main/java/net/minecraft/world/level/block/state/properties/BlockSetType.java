// Stand-in for Minecraft type net.minecraft.world.level.block.state.properties.BlockSetType: a named set of door/button rules.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name) {
    public static final BlockSetType DARK_OAK = new BlockSetType("dark_oak");
}
