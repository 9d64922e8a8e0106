// Stand-in for Minecraft type net.minecraft.server.packs.AbstractPackMetadataResources: base of packs, keeping their location.
package net.minecraft.server.packs;

public abstract class AbstractPackMetadataResources implements PackResources {
    protected AbstractPackMetadataResources(PackLocationInfo location) {}
}
