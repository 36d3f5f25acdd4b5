/*
 * Payload carrying a player UUID, an animation name and an on/off flag. ID names the payload type
 * in the poseandanimations namespace, and method_56479 returns it. CODEC turns the record into
 * bytes and back.
 */
package com.dorvilor;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record AnimationPacket(UUID playerUuid, String animName, boolean enabled) implements class_8710 {

    public static final class_8710.class_9154<AnimationPacket> ID =
            new class_8710.class_9154<>(class_2960.method_60655("poseandanimations", "animation"));

    public static final class_9139<class_9129, AnimationPacket> CODEC =
            class_9139.method_56438(
                    (value, buf) -> {
                        // The write order (UUID, string, boolean) must match the read order below;
                        // changing one lambda without the other breaks decoding.
                        buf.method_10797(value.playerUuid());
                        buf.method_10814(value.animName());
                        buf.method_52964(value.enabled());
                    },
                    (buf) -> new AnimationPacket(
                            buf.method_10790(),
                            buf.method_19772(),
                            buf.readBoolean()
                    )
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
