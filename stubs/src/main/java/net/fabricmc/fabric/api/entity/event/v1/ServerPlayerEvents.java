// Stand-in for Fabric API type net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents: respawn copy event.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayerEvents {
    private ServerPlayerEvents() {}
    public static final Event<CopyFrom> COPY_FROM = EventFactory.createArrayBacked(CopyFrom.class, all -> (from, to, alive) -> { for (var l : all) l.copyFromPlayer(from, to, alive); });
    public interface CopyFrom { void copyFromPlayer(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive); }
}
