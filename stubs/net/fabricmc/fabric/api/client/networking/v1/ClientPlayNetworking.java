// Stand-in for the host (Fabric API): the client's receivers, one per payload type.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type.id(), handler) == null;
	}

	/** Returns whether a receiver took the payload. */
	@SuppressWarnings("unchecked")
	public static boolean receive(class_8710 payload, class_310 client) {
		PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().id());
		if (handler == null) return false;
		handler.receive(payload, () -> client);
		return true;
	}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	/**
	 * This context gives only the client, unlike Fabric API's, which also gives the player and a
	 * response sender.
	 */
	public interface Context {
		class_310 client();
	}
}
