/*
 * Holds one loaded animation: its key from the file, its length in seconds, its loop mode, and a
 * map from bone name to keyframe channels, which is stored as given. The constructor logs each
 * load.
 */
package com.dorvilor;

import java.util.Map;

public class Animation {
    public final String name;

    public final float length;
    public final LoopMode loop;
    private final Map<String, BoneAnimation> bones;

    public Animation(String name, float length, LoopMode loop, Map<String, BoneAnimation> bones) {
        this.name = name;
        this.length = length;
        this.loop = loop;
        this.bones = bones;
        PoseAndAnimations.LOGGER.info("loading animation: " + name);
    }

    public String getName() {
        return name;
    }

    public float getLength() {
        return length;
    }

    /**
     * Returns the full LoopMode, not a boolean.
     */
    public LoopMode isLooping() {
        return loop;
    }

    public Map<String, BoneAnimation> getBones() {
        return bones;
    }
}
