// Stand-in for the host (Fabric API): sends a payload's bytes down a player's connection.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
	public static void send(class_3222 player, class_8710 payload) {
		player.receive(PayloadTypeRegistry.playS2C().encode(payload));
	}
}
