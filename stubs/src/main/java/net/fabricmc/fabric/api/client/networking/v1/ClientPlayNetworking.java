// Stand-in for Fabric API type net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking: client payload receivers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void receive(T payload, Minecraft client) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
		if (handler != null) handler.receive(payload, () -> client);
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	/**
	 * This context has only client(); Fabric's also gives the player and a response sender.
	 */
	public interface Context {
		Minecraft client();
	}

	private ClientPlayNetworking() {}
}
