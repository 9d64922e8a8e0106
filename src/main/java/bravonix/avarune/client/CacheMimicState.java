package bravonix.avarune.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/** Render state for {@link CacheMimicRenderer}; adds no fields of its own. */
public final class CacheMimicState extends LivingEntityRenderState {}
