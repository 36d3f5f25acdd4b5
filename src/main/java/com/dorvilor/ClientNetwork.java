/*
 * Registers the client receiver for AnimationPacket. Each packet's work is queued on the client
 * with execute. When enabled is true, it adds a fresh AnimationPlayer for that player and name,
 * replacing any existing one; when false, it removes that entry.
 */
package com.dorvilor;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class ClientNetwork {

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(AnimationPacket.ID, (packet, context) -> {
            context.client().execute(() -> {
                UUID uuid = packet.playerUuid();
                String anim = packet.animName();
                boolean enabled = packet.enabled();

                if (enabled) {
                    PerPlayerAnimationManager.addPlayerAnimation(uuid, anim);
                } else {
                    PerPlayerAnimationManager.clearPlayer(uuid, anim);
                }
            });
        });
    }
}
