/*
 * Builds the /dorvilor command tree with Brigadier and handles its two actions. list prints each
 * registered animation name as its own feedback line. play accepts only a player source and an
 * animation name registered in AnimationManager, then has PacketSender broadcast the on or off
 * flag for that player. The handlers return 1 on success and 0 on refusal.
 */
package com.dorvilor;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Map;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class DorviLorCommand {

    /**
     * Registers /dorvilor list and /dorvilor play <animation> [true|false]. A missing flag means
     * play.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // StringArgumentType.string() takes a single word or a quoted string, so an animation name
        // containing spaces must be typed in quotes.
        dispatcher.register(
                class_2170.method_9247("dorvilor")
                        // /dorvilor list
                        .then(class_2170.method_9247("list")
                                .executes(ctx -> listAnimations(ctx.getSource())))

                        // /dorvilor play <animation> [true|false]
                        .then(class_2170.method_9247("play")
                                .then(class_2170.method_9244("animation", StringArgumentType.string())
                                        // single argument, default enabled=true
                                         .executes(ctx -> playAnimation(
                                                ctx.getSource(),
                                                StringArgumentType.getString(ctx, "animation"),
                                                true
                                        ))
                                        // with explicit true/false
                                        .then(class_2170.method_9244("true/false", BoolArgumentType.bool())
                                                .executes(ctx -> playAnimation(
                                                        ctx.getSource(),
                                                        StringArgumentType.getString(ctx, "animation"),
                                                        BoolArgumentType.getBool(ctx, "true/false")
                                                ))
                                        )
                                )
                        )
        );
    }

    /**
     * Returns 1 even when nothing is loaded, so an empty registry still counts as success. The §
     * codes set the colour of the chat text.
     */
    private static int listAnimations(class_2168 source) {
        Map<String, Animation> anims = AnimationManager.getAllAnimations();
        if (anims.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("§cNo animations loaded."), false);
            return 1;
        }
        source.method_9226(() -> class_2561.method_43470("§aLoaded Animations:"), false);
        for (String name : anims.keySet()) {
            source.method_9226(() -> class_2561.method_43470("§7 - §e" + name), false);
        }
        return 1;
    }

    private static int playAnimation(class_2168 source, String animName, boolean enabled) {
        class_3222 player;
        // Catching any exception turns a non-player source, such as the server console, into an
        // error message and result 0.
        try {
            player = source.method_9207(); // only works if executed by a player
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("§cOnly players can use this command."));
            return 0;
        }

        // The name is checked against the server's own registry before anything is sent. Clients
        // look it up again in their own registry and skip names they lack.
        Animation anim = AnimationManager.get(animName);
        if (anim == null) {
            source.method_9213(class_2561.method_43470("§cAnimation '" + animName + "' does not exist."));
            return 0;
        }

        // Stopping an animation that is not playing still sends the packet; the clients then
        // simply remove nothing.
        PacketSender.playAnimation(player.method_5667(), animName ,enabled);
        source.method_9226(() ->
                        class_2561.method_43470(enabled
                                ? "§aPlaying animation §e" + animName + " §afor you."
                                : "§cStopping animation §e" + animName + " §cfor you."),
                false);
        return 1;
    }
}
