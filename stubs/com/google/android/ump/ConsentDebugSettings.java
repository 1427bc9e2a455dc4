/*
 * Stand-in for com.google.android.ump.ConsentDebugSettings, the debug settings of a consent
 * request (e.g. a pretended geography), made with its Builder. They change nothing here: consent
 * is never required (see ConsentInformation).
 */
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {

    private final int debugGeography;

    private ConsentDebugSettings(int debugGeography) {
        this.debugGeography = debugGeography;
    }

    public interface DebugGeography {

        int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static class Builder {

        private int debugGeography;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography);
        }
    }
}
