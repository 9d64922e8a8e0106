package bravonix.avarune.mixin;

import bravonix.avarune.LegacyCompatibility;

import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

// Ids saved under the previous namespace resolve to the same registered objects and loot tables.
@Mixin(MappedRegistry.class)
abstract class RegistryLookupMixin {
    @ModifyVariable(method = "getValue(Lnet/minecraft/resources/Identifier;)Ljava/lang/Object;", at = @At("HEAD"), argsOnly = true)
    private Identifier avarune$legacyId(Identifier id) {
        return LegacyCompatibility.resolve(id);
    }
}
