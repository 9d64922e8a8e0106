// Stand-in for Minecraft type net.minecraft.world.level.storage.ValueOutput: where saved values are written.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
    <T> void store(String key, Codec<T> codec, T value);
    <T> void storeNullable(String key, Codec<T> codec, T value);
    void putBoolean(String key, boolean value);
    void putShort(String key, short value);
    void putInt(String key, int value);
    void putLong(String key, long value);
    void putFloat(String key, float value);
    void putDouble(String key, double value);
    void putString(String key, String value);
    ValueOutput child(String key);
}
