// Stand-in for Minecraft type net.minecraft.server.packs.PackType: client assets or server data.
package net.minecraft.server.packs;

public enum PackType {
    SERVER_DATA;

    public String getDirectory() { return "data"; }
}
