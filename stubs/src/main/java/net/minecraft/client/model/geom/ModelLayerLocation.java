// Stand-in for Minecraft type net.minecraft.client.model.geom.ModelLayerLocation: names one model layer.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public record ModelLayerLocation(Identifier model, String layer) {
	@Override public String toString() { return model + "#" + layer; }
}
