/*
 * Runs client verification hooks once per client tick, after Minecraft.runTick finishes. Each hook
 * is gated by its own JVM system property, and both can run in the same tick, visual first.
 */
package bravonix.avarune.mixin;

import bravonix.avarune.client.HudVerification;
import bravonix.avarune.client.VisualVerification;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
abstract class ClientFrameMixin {
    @Inject(method = "runTick", at = @At("TAIL"))
    private void avarune$verificationFrame(boolean renderLevel, CallbackInfo callback) {
        // Boolean.getBoolean reads the property on every tick and is true only when it is set to
        // "true", for example -Davarune.visualTests=true.
        if (Boolean.getBoolean("avarune.visualTests")) VisualVerification.frame();
        if (Boolean.getBoolean("avarune.hudTests")) HudVerification.frame();
    }
}
