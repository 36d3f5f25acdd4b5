/*
 * Keeps a static registry from bare animation name to Animation. register loads
 * playeranimations/<name>.json from the given mod namespace through AnimationLoader and stores the
 * result under that name. A failed load stores nothing, and registering the same name again
 * replaces the earlier entry.
 */
package com.dorvilor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3300;

public class AnimationManager {
    private static final Map<String, Animation> ANIMATIONS = new HashMap<>();

    public static void loadAll(class_3300 manager) {
        // No-op: animations are added through register
    }

    public static void register(class_3300 manager, String modId, String name) {
        class_2960 id = class_2960.method_60655(modId, "playeranimations/" + name + ".json");
        Animation anim = AnimationLoader.load(manager, id);

        if (anim != null) {
            ANIMATIONS.put(name, anim);
        }
    }

    public static Animation get(String name) {
        return ANIMATIONS.get(name);
    }

    public static Map<String, Animation> getAllAnimations() {
        // This is the live map, not a copy, so callers see later registrations.
        return ANIMATIONS;
    }

    public static boolean has(String name) {
        return ANIMATIONS.containsKey(name);
    }
}
