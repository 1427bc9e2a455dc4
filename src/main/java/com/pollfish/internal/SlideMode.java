/*
 * Slide modes whose numeric values differ from their ordinals: FORCE_SLIDE is 1 and STANDARD is 0.
 */
package com.pollfish.internal;

public enum SlideMode {
    FORCE_SLIDE(1), STANDARD(0);

    public final int value;

    SlideMode(int value) {
        this.value = value;
    }
}
