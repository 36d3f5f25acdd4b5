// Stand-in for the host (Minecraft): the server. Start builds its commands and fires SERVER_STARTED; stop fires
// SERVER_STOPPED.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

public class MinecraftServer {
	public final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
	private final class_3324 playerManager = new class_3324();

	public class_3324 method_3760() {
		return playerManager;
	}

	public void method_3735() {
	}

	public void start() {
		method_3735();
		for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.handlers()) {
			callback.register(commands, new class_7157() {}, class_2170.class_5364.INTEGRATED);
		}
		ServerLifecycleEvents.SERVER_STARTED.handlers().forEach(handler -> handler.onServerStarted(this));
	}

	/** Puts a player online; the local player's packets reach the given client, others' pass null. */
	public class_3222 join(String name, class_310 client) {
		class_3222 player = new class_3222(this, name, client);
		playerManager.players.add(player);
		return player;
	}

	public void stop() {
		ServerLifecycleEvents.SERVER_STOPPED.handlers().forEach(handler -> handler.onServerStopped(this));
	}
}
