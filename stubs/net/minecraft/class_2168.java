// Stand-in for the host (Minecraft): who runs a command, a player or the console (no player), and where its feedback goes.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 {
	private final class_3222 player;
	private final Consumer<String> output;

	public class_2168(class_3222 player, Consumer<String> output) {
		this.player = player;
		this.output = output;
	}

	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		output.accept(feedback.get().getString());
	}

	public void method_9213(class_2561 error) {
		output.accept(error.getString());
	}

	public class_3222 method_9207() throws CommandSyntaxException {
		if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
		return player;
	}
}
