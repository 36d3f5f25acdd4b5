// Stand-in for the host (Minecraft): a player on the server and its connection. The local player's connection
// ends in the client of this JVM; any other only prints what it receives.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	public final MinecraftServer server;
	private final class_310 client;

	public class_3222(MinecraftServer server, String name, class_310 client) {
		super(name);
		this.server = server;
		this.client = client;
	}

	public void receive(byte[] packet) {
		class_8710 payload = PayloadTypeRegistry.playS2C().decode(packet);
		System.out.println("[packet to " + name + "] " + payload);
		if (client != null) ClientPlayNetworking.receive(payload, client);
	}
}
