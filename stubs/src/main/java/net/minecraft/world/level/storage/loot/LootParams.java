// Stand-in for Minecraft type net.minecraft.world.level.storage.loot.LootParams: the values a loot roll may read.
package net.minecraft.world.level.storage.loot;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.util.context.ContextKeySet;

/**
 * create checks only that each required key is present, not that extra keys are allowed. It keeps
 * just the level and luck, dropping the parameters that the game's LootParams carries.
 */
public class LootParams {
    private final ServerLevel level;
    private final float luck;

    private LootParams(ServerLevel level, float luck) { this.level = level; this.luck = luck; }

    public ServerLevel getLevel() { return level; }
    public float getLuck() { return luck; }

    public static class Builder {
        private final ServerLevel level;
        private final Map<ContextKey<?>, Object> params = new IdentityHashMap<>();
        private float luck;

        public Builder(ServerLevel level) { this.level = level; }

        public ServerLevel getLevel() { return level; }

        public <T> Builder withParameter(ContextKey<T> key, T value) { params.put(key, value); return this; }
        public Builder withLuck(float luck) { this.luck = luck; return this; }
        @SuppressWarnings("unchecked") public <T> T getOptionalParameter(ContextKey<T> key) { return (T) params.get(key); }

        public <T> Builder withOptionalParameter(ContextKey<T> key, T value) {
            if (value == null) params.remove(key);
            else params.put(key, value);
            return this;
        }

        public LootParams create(ContextKeySet set) {
            for (ContextKey<?> key : set.required()) if (!params.containsKey(key)) throw new IllegalArgumentException("Missing loot parameter " + key);
            return new LootParams(level, luck);
        }
    }
}
