/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics, Google Analytics for Firebase.
 * Accepts events and records nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
    }
}
