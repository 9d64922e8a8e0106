// Stand-in for Fabric API type net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry: registers model layers.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class ModelLayerRegistry {
	private static final Map<ModelLayerLocation, TexturedModelDataProvider> PROVIDERS = new LinkedHashMap<>();

	public static void registerModelLayer(ModelLayerLocation location, TexturedModelDataProvider provider) {
		if (PROVIDERS.putIfAbsent(location, provider) != null) throw new IllegalArgumentException("Duplicate model layer " + location);
	}

	public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
		Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();
		PROVIDERS.forEach((location, provider) -> roots.put(location, provider.createModelData()));
		return roots;
	}

	@FunctionalInterface
	public interface TexturedModelDataProvider {
		LayerDefinition createModelData();
	}

	private ModelLayerRegistry() {}
}
