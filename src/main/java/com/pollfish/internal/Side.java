/*
 * Indicator side, whose number is sent as the request's position field: LEFT is 0 and RIGHT is 1.
 */
package com.pollfish.internal;

public enum Side {
    LEFT(0), RIGHT(1);

    public final int value;

    Side(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
