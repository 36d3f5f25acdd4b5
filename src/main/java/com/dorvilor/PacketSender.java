/*
 * Sends an AnimationPacket from the server about one player, first to every player tracking that
 * player and then to the player itself.
 */
package com.dorvilor;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public class PacketSender {

    public static void playAnimation(UUID playerUuid, String animationName, boolean enabled) {

        // Null arguments end the call silently, as does a UUID with no online player below.
        if (playerUuid == null || animationName == null) return;

        // ServerHolder.SERVER must be set, so this only works between the server start and stop
        // hooks.
        class_3222 player =
                ServerHolder.SERVER.method_3760().method_14602(playerUuid);

        if (player == null) return;

        AnimationPacket packet = new AnimationPacket(playerUuid,animationName,enabled);

        // Send to players tracking the player
        for (class_3222 other : PlayerLookup.tracking(player)) {
            ServerPlayNetworking.send(other, packet);
        }

        // ALSO send to the player themselves
        ServerPlayNetworking.send(player, packet);

    }
}
