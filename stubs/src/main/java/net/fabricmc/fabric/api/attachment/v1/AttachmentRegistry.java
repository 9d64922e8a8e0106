// Stand-in for Fabric API type net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry: creates attachment types.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
    private AttachmentRegistry() {}
    private static final Map<Identifier, AttachmentType<?>> TYPES = new ConcurrentHashMap<>();

    public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> setup) {
        Builder<A> builder = new Builder<>();
        setup.accept(builder);
        AttachmentType<A> type = new Type<>(id, builder.codec, builder.initializer);
        if (TYPES.putIfAbsent(id, type) != null) throw new IllegalArgumentException("Attachment type already registered: " + id);
        return type;
    }

    public static AttachmentType<?> get(Identifier id) { return TYPES.get(id); }

    /**
     * This stub's builder keeps only a codec and an initializer; Fabric's builder also sets
     * copy-on-death behaviour.
     */
    public static final class Builder<A> {
        private Codec<A> codec;
        private Supplier<A> initializer;
        public Builder<A> persistent(Codec<A> codec) { this.codec = codec; return this; }
        public Builder<A> initializer(Supplier<A> initializer) { this.initializer = initializer; return this; }
    }

    private record Type<A>(Identifier identifier, Codec<A> persistenceCodec, Supplier<A> initializer) implements AttachmentType<A> {}
}
