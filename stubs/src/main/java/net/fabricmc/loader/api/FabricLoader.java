// Stand-in for Fabric Loader type net.fabricmc.loader.api.FabricLoader: directories, loaded mods, entrypoints, applied mixins.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() { return FabricLoaderImpl.INSTANCE; }
    Path getGameDir();
    Path getConfigDir();
    boolean isModLoaded(String id);
    <T> List<T> getEntrypoints(String key, Class<T> type);
    /**
     * These two exist only in this stub, not in Fabric's FabricLoader.
     */
    List<String> getMixinConfigs();
    Map<String, List<String>> getAppliedMixins();
}
