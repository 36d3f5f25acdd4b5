/*
 * Linear interpolation helpers for keyframe channels keyed by time in seconds.
 */
package com.dorvilor;

import java.util.Map;
import java.util.TreeMap;

import org.joml.Vector3f;

public class AnimationMath {

    public static float lerp(float a, float b, float t) {
        return a + t * (b - a);
    }

    public static Vector3f lerpVec(Vector3f a, Vector3f b, float t) {
        return new Vector3f(
                lerp(a.x, b.x, t),
                lerp(a.y, b.y, t),
                lerp(a.z, b.z, t)
        );
    }

    /**
     * Copies the keyframes into a TreeMap to order them, then clamps: before the first key it
     * returns the first value, after the last key the last value, and on an exact key that key's
     * value. Between two keys it lerps, e.g. keys 0→(0,0,0) and 2→(10,0,0) at time 0.5 give t 0.25
     * and (2.5,0,0). Clamped and exact results are the stored vector itself.
     */
    public static Vector3f interpolateChannel(Map<Float, Vector3f> keyframes, float time) {
        // A null or empty channel gives (1,1,1), whichever channel the caller asked for.
        if (keyframes == null || keyframes.isEmpty()) return new Vector3f(1, 1, 1);

        TreeMap<Float, Vector3f> sorted = new TreeMap<>(keyframes);

        Float floor = sorted.floorKey(time);
        Float ceil = sorted.ceilingKey(time);

        if (floor == null) return sorted.firstEntry().getValue();
        if (ceil == null) return sorted.lastEntry().getValue();
        if (floor.equals(ceil)) return sorted.get(floor);

        Vector3f start = sorted.get(floor);
        Vector3f end = sorted.get(ceil);
        float t = (time - floor) / (ceil - floor);

        return lerpVec(start, end, t);
    }
}
