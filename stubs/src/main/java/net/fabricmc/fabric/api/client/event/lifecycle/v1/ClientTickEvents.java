// Stand-in for Fabric API type net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents: client tick events.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
	public static final Event<EndTick> END_CLIENT_TICK = EventFactory.createArrayBacked(EndTick.class,
		all -> client -> { for (EndTick listener : all) listener.onEndTick(client); });

	@FunctionalInterface
	public interface EndTick {
		void onEndTick(Minecraft client);
	}

	private ClientTickEvents() {}
}
