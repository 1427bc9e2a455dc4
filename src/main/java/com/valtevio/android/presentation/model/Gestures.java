/*
 * Pairs four swipe directions with int codes from 1 to 4, and lets a caller pick a constant by
 * 0-based position.
 */
package com.valtevio.android.presentation.model;

public enum Gestures {
    SWIPE_UP(1),
    SWIPE_DOWN(2),
    SWIPE_LEFT(3),
    SWIPE_RIGHT(4);

    public final int gesture;

    public int getGesture() {
        return gesture;
    }

    Gestures(int gesture) {
        this.gesture = gesture;
    }

    /**
     * 0-based, unlike the codes: 0 gives SWIPE_UP (code 1), and 4 or any negative value throws.
     */
    public static Gestures getByName(int position) {
        return Gestures.values()[position];
    }

}
