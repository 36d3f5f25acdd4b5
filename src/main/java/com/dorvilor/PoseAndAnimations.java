/*
 * Mod entry point. onInitialize adds /dorvilor to command registration and registers
 * AnimationPacket's ID and codec for both directions. It also keeps ServerHolder.SERVER set from
 * server start to server stop, so PacketSender can find players.
 */
package com.dorvilor;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PoseAndAnimations implements ModInitializer {

	public static final String MOD_ID = "poseandanimations";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {

		LOGGER.info("Hello Fabric world!");
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				DorviLorCommand.register(dispatcher)
		);

		// A payload type has to be registered with its codec before any receiver for it is
		// registered or any packet of it is sent.
		PayloadTypeRegistry.playS2C().register(AnimationPacket.ID, AnimationPacket.CODEC);
		PayloadTypeRegistry.playC2S().register(AnimationPacket.ID, AnimationPacket.CODEC);

		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			ServerHolder.SERVER = server;
		});
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
			ServerHolder.SERVER = null;
		});

	}
}
