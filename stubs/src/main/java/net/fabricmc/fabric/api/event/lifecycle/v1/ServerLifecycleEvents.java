// Stand-in for Fabric API type net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents: server start/stop events.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    private ServerLifecycleEvents() {}
    public static final Event<ServerStarting> SERVER_STARTING = EventFactory.createArrayBacked(ServerStarting.class, all -> s -> { for (var l : all) l.onServerStarting(s); });
    public static final Event<ServerStarted> SERVER_STARTED = EventFactory.createArrayBacked(ServerStarted.class, all -> s -> { for (var l : all) l.onServerStarted(s); });
    public static final Event<ServerStopping> SERVER_STOPPING = EventFactory.createArrayBacked(ServerStopping.class, all -> s -> { for (var l : all) l.onServerStopping(s); });
    public static final Event<ServerStopped> SERVER_STOPPED = EventFactory.createArrayBacked(ServerStopped.class, all -> s -> { for (var l : all) l.onServerStopped(s); });
    public interface ServerStarting { void onServerStarting(MinecraftServer server); }
    public interface ServerStarted { void onServerStarted(MinecraftServer server); }
    public interface ServerStopping { void onServerStopping(MinecraftServer server); }
    public interface ServerStopped { void onServerStopped(MinecraftServer server); }
}
