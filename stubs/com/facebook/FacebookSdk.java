/*
 * Stand-in for com.facebook.FacebookSdk, the Facebook SDK's global state. Here it needs no set-up:
 * getApplicationContext gives the application of the running process.
 */
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
