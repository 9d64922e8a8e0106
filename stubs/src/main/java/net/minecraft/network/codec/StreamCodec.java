// Stand-in for Minecraft type net.minecraft.network.codec.StreamCodec: writes a value to and reads it from a byte buffer.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
    V decode(B buffer);
    void encode(B buffer, V value);
    interface Encoder<B, V> { void encode(B buffer, V value); }
    interface Decoder<B, V> { V decode(B buffer); }

    static <B, V> StreamCodec<B, V> of(Encoder<B, V> encoder, Decoder<B, V> decoder) {
        return new StreamCodec<>() {
            public V decode(B buffer) { return decoder.decode(buffer); }
            public void encode(B buffer, V value) { encoder.encode(buffer, value); }
        };
    }
}
