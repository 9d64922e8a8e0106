// Stand-in for Fabric API type net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents: end-of-tick events.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public final class ServerTickEvents {
    private ServerTickEvents() {}
    public static final Event<EndTick> END_SERVER_TICK = EventFactory.createArrayBacked(EndTick.class, all -> s -> { for (var l : all) l.onEndTick(s); });
    public static final Event<EndLevelTick> END_LEVEL_TICK = EventFactory.createArrayBacked(EndLevelTick.class, all -> level -> { for (var l : all) l.onEndTick(level); });
    public interface EndTick { void onEndTick(MinecraftServer server); }
    public interface EndLevelTick { void onEndTick(ServerLevel level); }
}
