/*
 * Checks the startup wiring. The server start fills ServerHolder.SERVER and the dorvilor command,
 * stop clears SERVER, and the client entrypoint registered a receiver for AnimationPacket.
 */
package com.dorvilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import org.junit.jupiter.api.Test;

class ModStartTest extends HostTest {
	@Test
	void serverStartRegistersCommandsAndHoldsTheServerUntilStop() throws Exception {
		assertSame(server, ServerHolder.SERVER);
		assertEquals(1, run(dev, "dorvilor list"));
		server.stop();
		assertNull(ServerHolder.SERVER);
	}

	@Test
	void clientStartRegistersTheAnimationPacketReceiver() {
		// receive returns false when no receiver is registered for the payload's type.
		assertTrue(ClientPlayNetworking.receive(new AnimationPacket(UUID.randomUUID(), "wave", true), client));
	}
}
