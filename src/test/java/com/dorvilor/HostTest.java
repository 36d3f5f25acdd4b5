/*
 * Base for the tests. Each test gets its own server and client, two joined players, a temporary
 * resource folder and a list that collects command feedback. load writes a file and registers it,
 * run executes a command as a player or as the console, and render drives client frames and copies
 * out the poses.
 */
package com.dorvilor;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3300;
import net.minecraft.class_591;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** The host as the example joins it: a started server, Dev with the local client, and Alex. */
abstract class HostTest {
	/**
	 * JUnit gives each test a new temporary directory, which serves as the resource root passed to
	 * class_3300.
	 */
	@TempDir
	Path pack;
	/**
	 * Every feedback message a command sends is appended here in order; tests clear it between
	 * runs.
	 */
	final List<String> feedback = new ArrayList<>();
	final MinecraftServer server = new MinecraftServer();
	final class_310 client = new class_310();
	class_3222 dev;
	class_3222 alex;

	@BeforeEach
	void startHost() {
		// The registry and the client's map are static, so without clearing, one test's animations
		// would carry over into the next.
		AnimationManager.getAllAnimations().clear();
		PerPlayerAnimationManager.PLAYER_ANIMATIONS.clear();
		server.start();
		dev = server.join("Dev", client);
		// Only dev has the client; Alex joins with null, so he has no client of his own.
		alex = server.join("Alex", null);
	}

	@AfterEach
	void stopHost() {
		server.stop();
	}

	/** Writes test:playeranimations/<name>.json (single quotes stand for double) and registers it. */
	Animation load(String name, String json) throws IOException {
		Path file = pack.resolve("test/playeranimations/" + name + ".json");
		Files.createDirectories(file.getParent());
		// Every single quote becomes a double quote, so JSON written here cannot hold a literal
		// apostrophe.
		Files.writeString(file, json.replace('\'', '"'));
		DorviLorAPI.registerAnimation(new class_3300(pack), "test", name);
		// Returns what the registry holds after the attempt: the earlier entry if the parse failed
		// over one, or null if nothing was registered.
		return DorviLorAPI.getAnimation(name);
	}

	static String animation(String key, String loop, String length, String bones) {
		// loop and length go in raw, so a string loop must bring its own quotes, as in
		// "'sometimes'". animation("a", "true", "1", b) gives
		// {'animations':{'a':{'loop':true,'animation_length':1,'bones':{b}}}}.
		return "{'animations':{'" + key + "':{'loop':" + loop + ",'animation_length':" + length + ",'bones':{" + bones + "}}}}";
	}

	int run(class_3222 player, String command) throws CommandSyntaxException {
		// A null player makes the source the console. Returns the command's int result.
		return server.commands.execute(command, new class_2168(player, feedback::add));
	}

	/** Renders frames; each player's pose after their last frame. */
	Map<class_1657, class_591<class_1657>> render(int frames) {
		Map<class_1657, class_591<class_1657>> poses = new HashMap<>();
		client.render(frames, server.method_3760().players, (player, model) -> {
			// For each callback, every part is passed to method_17138 on the matching part of a
			// model kept per player, so a later frame overwrites an earlier one.
			class_591<class_1657> pose = poses.computeIfAbsent(player, p -> new class_591<>());
			pose.field_3398.method_17138(model.field_3398);
			pose.field_3394.method_17138(model.field_3394);
			pose.field_3391.method_17138(model.field_3391);
			pose.field_3483.method_17138(model.field_3483);
			pose.field_3401.method_17138(model.field_3401);
			pose.field_3486.method_17138(model.field_3486);
			pose.field_27433.method_17138(model.field_27433);
			pose.field_3484.method_17138(model.field_3484);
			pose.field_3392.method_17138(model.field_3392);
			pose.field_3479.method_17138(model.field_3479);
			pose.field_3397.method_17138(model.field_3397);
			pose.field_3482.method_17138(model.field_3482);
		});
		return poses;
	}
}
