// Stand-in for Fabric API type net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents: player join/leave.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public final class ServerPlayConnectionEvents {
    private ServerPlayConnectionEvents() {}
    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class, all -> (handler, sender, server) -> { for (var l : all) l.onPlayReady(handler, sender, server); });
    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class, all -> (handler, server) -> { for (var l : all) l.onPlayDisconnect(handler, server); });
    public interface Join { void onPlayReady(ServerGamePacketListenerImpl handler, PacketSender sender, MinecraftServer server); }
    public interface Disconnect { void onPlayDisconnect(ServerGamePacketListenerImpl handler, MinecraftServer server); }
}
