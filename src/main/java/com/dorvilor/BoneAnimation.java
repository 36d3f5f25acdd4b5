/*
 * Stores one bone's rotation, position and scale keyframes, each mapping a time in seconds to a
 * vector. The constructor replaces null channels with empty maps, so the getters never return
 * null. Maps that are passed in are kept as given, not copied.
 */
package com.dorvilor;

import java.util.HashMap;
import java.util.Map;

import org.joml.Vector3f;

public class BoneAnimation {
    private final String name;
    private final Map<Float, Vector3f> rotation;
    private final Map<Float, Vector3f> position;
    private final Map<Float, Vector3f> scale;

    public BoneAnimation(String name, Map<Float, Vector3f> rotation, Map<Float, Vector3f> position, Map<Float, Vector3f> scale) {
        this.name = name;
        this.rotation = rotation == null ? new HashMap<>() : rotation;
        this.position = position == null ? new HashMap<>() : position;
        this.scale = scale == null ? new HashMap<>() : scale;
    }

    public String getName() { return name; }
    public Map<Float, Vector3f> getRotation() { return rotation; }
    public Map<Float, Vector3f> getPosition() { return position; }
    public Map<Float, Vector3f> getScale() { return scale; }
}
