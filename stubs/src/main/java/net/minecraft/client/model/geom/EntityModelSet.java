// Stand-in for Minecraft type net.minecraft.client.model.geom.EntityModelSet: every model layer, baked once.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
	private final Map<ModelLayerLocation, ModelPart> roots = new HashMap<>();

	public EntityModelSet(Map<ModelLayerLocation, LayerDefinition> layers) { layers.forEach((location, layer) -> roots.put(location, layer.bakeRoot())); }

	/**
	 * Callers share one pre-baked part; the game bakes anew each call.
	 */
	public ModelPart bakeLayer(ModelLayerLocation location) {
		ModelPart root = roots.get(location);
		if (root == null) throw new IllegalArgumentException("No model for layer " + location);
		return root;
	}
}
