/*
 * Adds the pack from LegacyCompatibility.resources() to the list returned by
 * PackRepository.openAllSelected, after the original method has built it.
 */
package bravonix.avarune.mixin;

import java.util.ArrayList;
import java.util.List;

import bravonix.avarune.LegacyCompatibility;

import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.repository.PackRepository;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// The legacy pack joins the built-in packs, so old treasure2you resources still resolve.
@Mixin(PackRepository.class)
abstract class PackRepositoryMixin {
    @Inject(method = "openAllSelected", at = @At("RETURN"), cancellable = true)
    private void avarune$legacyPack(CallbackInfoReturnable<List<PackResources>> callback) {
        // The result is copied into a new list instead of being added to in place, since it cannot
        // be assumed to be mutable. The legacy pack goes at the end, after every selected pack,
        // which is where Minecraft gives resources the highest priority.
        var packs = new ArrayList<>(callback.getReturnValue());
        packs.add(LegacyCompatibility.resources());
        callback.setReturnValue(packs);
    }
}
