package com.valtevio.android.presentation.utilities;

import android.util.Log;

/**
 * The app's logging calls, each passed straight to android.util.Log at its own level.
 * Callers often log e.getMessage(), which can be null; android.util.Log rejects a null message,
 * so it is written as "null" instead.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
