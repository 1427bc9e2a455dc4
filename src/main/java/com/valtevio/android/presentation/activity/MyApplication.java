/*
 * The app's Application, named in the manifest. It keeps one Context for code that has none of its
 * own, such as FirebaseCloudMessaging: the application context from onCreate on, or the screen a
 * guest is on once that screen has called setGuestLogin. The block push then clears the user
 * preferences through it and, when it is an Activity, finishes that screen.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

public class MyApplication extends Application {

    private static Context mContext;
    private static WeakReference<Context> mGuestContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        Context guest = mGuestContext != null ? mGuestContext.get() : null;
        if (guest instanceof Activity && ((Activity) guest).isDestroyed()) {
            guest = null;
        }
        return guest != null ? guest : mContext;
    }

    /**
     * Called from the screens' onStart while the user is a guest: that screen becomes the context
     * returned by getAppContext while it is not destroyed.
     */
    public static void setGuestLogin(Context context) {
        mGuestContext = new WeakReference<>(context);
    }
}
