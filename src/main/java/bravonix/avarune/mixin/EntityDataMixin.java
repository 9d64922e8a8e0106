/*
 * After an entity finishes its own load, passes the same saved input to EntityData.readPrevious so
 * a tag stored under a separate key can become the entity's attachment. Injecting at TAIL means
 * vanilla loading has already run.
 */
package bravonix.avarune.mixin;

import bravonix.avarune.platform.EntityData;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.ValueInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
abstract class EntityDataMixin {
    @Inject(method = "load", at = @At("TAIL"))
    private void avarune$readPreviousData(ValueInput input, CallbackInfo callback) {
        EntityData.readPrevious((Entity) (Object) this, input);
    }
}
