/*
 * Carries a map of setting paths to string values from server to client. The codec writes the
 * entry count, then each pair as length-capped UTF strings, up to 128 for the path and 64 for the
 * value. Decoding rejects counts outside 0 to 128 and returns an immutable map.
 */
package bravonix.avarune.platform;

import java.util.LinkedHashMap;
import java.util.Map;

import bravonix.avarune.Avarune;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SettingsPayload(Map<String, String> settings) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SettingsPayload> TYPE = new CustomPacketPayload.Type<>(
            Avarune.id("server_settings"));
    public static final StreamCodec<net.minecraft.network.RegistryFriendlyByteBuf, SettingsPayload> CODEC = StreamCodec.of((out, value) -> {
        out.writeVarInt(value.settings.size());
        value.settings.forEach((path, setting) -> {
            // writeUtf throws when a string exceeds its cap, so an overlong path or value fails
            // while encoding.
            out.writeUtf(path, 128);
            out.writeUtf(setting, 64);
        });
    }, in -> {
        int entries = in.readVarInt();
        // The count is checked before the read loop, so a hostile or corrupt count cannot drive a
        // huge loop.
        if (entries < 0 || entries > 128) throw new IllegalArgumentException("Invalid settings packet");
        var values = new LinkedHashMap<String, String>();
        for (int index = 0; index < entries; index++) values.put(in.readUtf(128), in.readUtf(64));
        // A repeated path keeps its last value, and Map.copyOf does not keep insertion order.
        return new SettingsPayload(Map.copyOf(values));
    });

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
