/*
 * AnimationPlayer restarts TRUE at endTime, stops FALSE, and does neither for HOLD_ON_LAST_FRAME.
 */
package com.dorvilor;

public enum LoopMode {
    TRUE,
    FALSE,
    HOLD_ON_LAST_FRAME
}
