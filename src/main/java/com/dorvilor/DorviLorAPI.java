/*
 * Facade for other mods. Registration and lookups forward to AnimationManager, while play, stop
 * and set forward to PacketSender, which sends the on/off packet to the player and to everyone
 * tracking them.
 */
package com.dorvilor;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3300;

public class DorviLorAPI {
    public static void registerAnimation(class_3300 manager, String modId, String name) {
        AnimationManager.register(manager, modId, name);
    }

    public static Animation getAnimation(String name) {
        return AnimationManager.get(name);
    }

    public static boolean hasAnimation(String name) {
        return AnimationManager.has(name);
    }

    public static Map<String, Animation> getAllAnimations() {
        return AnimationManager.getAllAnimations();
    }

    /**
     * Needs a running server, because PacketSender looks the player up through
     * ServerHolder.SERVER; if the player is offline, nothing is sent.
     */
    public static void play(UUID playerUuid, String animationName) {
        PacketSender.playAnimation(playerUuid, animationName, true);
    }

    public static void stop(UUID playerUuid, String animationName) {
        PacketSender.playAnimation(playerUuid, animationName, false);
    }

    public static void set(UUID playerUuid, String animationName, boolean playing) {
        PacketSender.playAnimation(playerUuid, animationName, playing);
    }
}
