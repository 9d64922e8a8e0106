// Stand-in for Fabric API type net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking: client payload receivers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	/** Stand-in delivery (the loopback's client side): hands a received payload to its receiver; false when none is registered. */
	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> boolean receive(T payload, Minecraft client) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
		if (handler == null) return false;
		handler.receive(payload, new LoopbackContext(client, client.player));
		return true;
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public interface Context {
		Minecraft client();

		LocalPlayer player();
	}

	private record LoopbackContext(Minecraft client, LocalPlayer player) implements Context {}

	private ClientPlayNetworking() {}
}
