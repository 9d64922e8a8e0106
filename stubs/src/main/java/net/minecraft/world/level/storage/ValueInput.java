// Stand-in for Minecraft type net.minecraft.world.level.storage.ValueInput: where saved values are read from.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;

public interface ValueInput {
    <T> Optional<T> read(String key, Codec<T> codec);
    ValueInput childOrEmpty(String key);
    boolean getBooleanOr(String key, boolean fallback);
    int getShortOr(String key, short fallback);
    int getIntOr(String key, int fallback);
    long getLongOr(String key, long fallback);
    float getFloatOr(String key, float fallback);
    double getDoubleOr(String key, double fallback);
    Optional<String> getString(String key);
    String getStringOr(String key, String fallback);
}
