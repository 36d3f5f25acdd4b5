/*
 * Reads one animation JSON resource and builds an Animation from it. load opens the resource and
 * parses it with Gson, then takes the first entry under animations. For each bone it builds a
 * BoneAnimation from the rotation, position and scale channels that parseVectorMap reads, and it
 * gets the LoopMode from parseLoop. Any exception inside load is printed and becomes a null
 * return, so a caller gets either a complete Animation or null.
 */
package com.dorvilor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.joml.Vector3f;

public class AnimationLoader {

    public static Animation load(class_3300 manager, class_2960 id) {
        try {
            class_3298 resource = manager.getResourceOrThrow(id);
            JsonObject root;
            // try-with-resources closes the reader, and the resource stream under it, even when
            // parsing throws.
            try (InputStreamReader reader = new InputStreamReader(resource.method_14482())) {
                root = JsonParser.parseReader(reader).getAsJsonObject();
            }

            String formatVersion = root.has("format_version") ? root.get("format_version").getAsString() : "unknown";

            JsonObject animations = root.getAsJsonObject("animations");
            if (animations == null || animations.entrySet().isEmpty()) return null;

            // Only the first animation in the file is used, and its key becomes the Animation
            // name; any further entries are ignored.
            Map.Entry<String, JsonElement> animEntry = animations.entrySet().iterator().next();
            String animationName = animEntry.getKey();
            JsonObject animJson = animEntry.getValue().getAsJsonObject();

            // animation_length is required: when it is absent, get returns null, the call throws,
            // and load returns null.
            float animationLength = animJson.get("animation_length").getAsFloat();

            Map<String, BoneAnimation> bones = new HashMap<>();

            JsonObject bonesJson = animJson.getAsJsonObject("bones");
            // A missing bones object gives an animation with no bones rather than a failure.
            if (bonesJson != null) {
                for (Map.Entry<String, JsonElement> boneEntry : bonesJson.entrySet()) {
                    String boneName = boneEntry.getKey();
                    JsonObject boneObj = boneEntry.getValue().getAsJsonObject();

                    Map<Float, Vector3f> rotation = parseVectorMap(boneObj, "rotation");
                    Map<Float, Vector3f> position = parseVectorMap(boneObj, "position");
                    Map<Float, Vector3f> scale = parseVectorMap(boneObj, "scale");

                    BoneAnimation boneAnimation = new BoneAnimation(boneName, rotation, position, scale);
                    bones.put(boneName, boneAnimation);
                }
            }

            LoopMode loop = parseLoop(animJson);

            return new Animation(animationName, animationLength, loop, bones);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static Map<Float, Vector3f> parseVectorMap(JsonObject boneObj, String channel) {
        if (!boneObj.has(channel)) return null;

        JsonObject channelObj = boneObj.getAsJsonObject(channel);
        if (channelObj == null || channelObj.entrySet().isEmpty()) return null;

        Map<Float, Vector3f> map = new HashMap<>();

        for (Map.Entry<String, JsonElement> entry : channelObj.entrySet()) {
            // Keys are times in seconds written as strings, e.g. "0.5" becomes 0.5f. A key that is
            // not a number throws, and load then fails for the whole file.
            float timestamp = Float.parseFloat(entry.getKey());
            JsonObject vecObj = entry.getValue().getAsJsonObject();

            // Only keyframes whose vector is an array of exactly three elements are kept. A
            // two-element vector, or a keyframe with no vector, is skipped silently, while a
            // keyframe that is not an object throws and fails the file.
            if (vecObj.has("vector") && vecObj.get("vector").isJsonArray()) {
                JsonArray arr = vecObj.get("vector").getAsJsonArray();
                if (arr.size() == 3) {
                    float x = arr.get(0).getAsFloat();
                    float y = arr.get(1).getAsFloat();
                    float z = arr.get(2).getAsFloat();

                    map.put(timestamp, new Vector3f(x, y, z));
                }
            }
        }

        // Returns null rather than an empty map, so a channel with no usable keyframes looks the
        // same as a missing one.
        return map.isEmpty() ? null : map;
    }

    /**
     * The boolean true maps to TRUE. The string hold_on_last_frame maps to HOLD_ON_LAST_FRAME in
     * any letter case. false, a missing field, any other string and any other type all map to
     * FALSE.
     */
    private static LoopMode parseLoop(JsonObject animJson) {
        // Default
        if (!animJson.has("loop")) {
            return LoopMode.FALSE;
        }

        JsonElement loopElem = animJson.get("loop");

        // Boolean
        if (loopElem.isJsonPrimitive() && loopElem.getAsJsonPrimitive().isBoolean()) {
            return loopElem.getAsBoolean() ? LoopMode.TRUE : LoopMode.FALSE;
        }

        // String
        if (loopElem.isJsonPrimitive() && loopElem.getAsJsonPrimitive().isString()) {
            String val = loopElem.getAsString();
            if (val.equalsIgnoreCase("hold_on_last_frame")) {
                return LoopMode.HOLD_ON_LAST_FRAME;
            }
        }

        return LoopMode.FALSE; // fallback
    }
}
