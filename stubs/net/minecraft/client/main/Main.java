// Stand-in for the host (Minecraft): the example. It boots the loader stand-in, starts the server, puts Dev (whose
// client runs in this JVM) and Alex online, registers the animations named on its command line as a calling mod
// would, and runs the lines of standard input until its end:
//   /<command>             runs as Dev           console /<command>    runs as the server console
//   api play|stop <name>   api set <name> true|false                   DorviLorAPI for Alex
//   render <ticks>         the client renders that many frames
// Usage: Main <pack-dir> <namespace> <name>...
package net.minecraft.client.main;

import com.dorvilor.Animation;
import com.dorvilor.DorviLorAPI;
import com.dorvilor.PerPlayerAnimationManager;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.loader.Knot;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3300;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.server.MinecraftServer;

public class Main {
	/**
	 * Minecraft's Main parses launcher options and opens the game window. This one instead takes a
	 * pack folder, a namespace and animation names. It then runs each line of standard input
	 * against a server and client in this JVM, and after each line prints which animations the
	 * client holds per player.
	 */
	public static void main(String[] args) throws Exception {
		Knot.boot();
		MinecraftServer server = new MinecraftServer();
		class_310 client = new class_310();
		server.start();
		class_3222 dev = server.join("Dev", client);
		class_3222 alex = server.join("Alex", null);

		class_3300 manager = new class_3300(Path.of(args[0]));
		for (int i = 2; i < args.length; i++) {
			DorviLorAPI.registerAnimation(manager, args[1], args[i]);
			describe(args[i]);
		}

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split("\\s+");
			UUID uuid = alex.method_5667();
			if (line.startsWith("/")) {
				run(server, dev, line.substring(1));
			} else if (line.startsWith("console /")) {
				run(server, null, line.substring("console /".length()));
			} else if (line.matches("api (play|stop) \\S+")) {
				if (words[1].equals("play")) DorviLorAPI.play(uuid, words[2]);
				else DorviLorAPI.stop(uuid, words[2]);
			} else if (line.matches("api set \\S+ (true|false)")) {
				DorviLorAPI.set(uuid, words[2], Boolean.parseBoolean(words[3]));
			} else if (line.matches("render \\d+")) {
				List<String> poses = new ArrayList<>();
				client.render(Integer.parseInt(words[1]), server.method_3760().players, (player, model) -> poses.add(pose(player.name, model)));
				poses.subList(0, poses.size() - server.method_3760().players.size()).clear();
				poses.forEach(Main::print);
			} else if (!line.isBlank()) {
				print("Unknown line: " + line);
			}
			client.runTasks();
			StringBuilder held = new StringBuilder("client holds:");
			for (class_3222 player : server.method_3760().players) {
				Map<String, ?> animations = PerPlayerAnimationManager.PLAYER_ANIMATIONS.getOrDefault(player.method_5667(), Map.of());
				held.append(' ').append(player.name).append(' ').append(animations.keySet());
			}
			print(held.toString());
		}
		server.stop();
	}

	private static void run(MinecraftServer server, class_3222 player, String command) {
		try {
			server.commands.execute(command, new class_2168(player, Main::print));
		} catch (CommandSyntaxException e) {
			print("error: " + e.getMessage());
		}
	}

	private static void describe(String name) {
		if (!DorviLorAPI.hasAnimation(name)) {
			print(name + ": not loaded");
			return;
		}
		Animation animation = DorviLorAPI.getAnimation(name);
		print(name + " (" + animation.getName() + "): " + animation.getLength() + " s, loop " + animation.isLooping());
		animation.getBones().forEach((bone, keyframes) -> print(String.format("  %s: rotation %d, position %d, scale %d keyframes",
				bone, keyframes.getRotation().size(), keyframes.getPosition().size(), keyframes.getScale().size())));
	}

	private static String pose(String player, class_591<?> model) {
		boolean outerMatches = part(model.field_3484).equals(part(model.field_27433)) && part(model.field_3486).equals(part(model.field_3401))
				&& part(model.field_3482).equals(part(model.field_3397)) && part(model.field_3479).equals(part(model.field_3392))
				&& part(model.field_3483).equals(part(model.field_3391)) && part(model.field_3394).equals(part(model.field_3398));
		return player + ": sleeves, pants, jacket and hat match their parts: " + outerMatches
				+ "\n  head     " + part(model.field_3398) + "\n  body     " + part(model.field_3391)
				+ "\n  rightArm " + part(model.field_3401) + "\n  leftArm  " + part(model.field_27433)
				+ "\n  rightLeg " + part(model.field_3392) + "\n  leftLeg  " + part(model.field_3397);
	}

	private static String part(class_630 part) {
		return String.format("pivot (%.2f, %.2f, %.2f) rotation (%.3f, %.3f, %.3f) scale (%.2f, %.2f, %.2f)",
				part.field_3657, part.field_3656, part.field_3655, part.field_3654, part.field_3675, part.field_3674,
				part.field_37938, part.field_37939, part.field_37940);
	}

	private static void print(String text) {
		System.out.println(text.replaceAll("§.", ""));
	}
}
