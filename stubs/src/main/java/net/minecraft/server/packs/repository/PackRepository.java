// Stand-in for Minecraft type net.minecraft.server.packs.repository.PackRepository: the packs a server loads its data from.
package net.minecraft.server.packs.repository;

import java.util.List;

import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.VanillaPackResources;

public class PackRepository {
    public List<PackResources> openAllSelected() {
        return List.of(new VanillaPackResources());
    }
}
