/*
 * Shows a toast on an activity's UI thread and keeps one shared toast, so each new message cancels
 * any toast still showing. The long and short methods differ only in duration, and both only log
 * when the activity is null or destroyed.
 */
package com.valtevio.android.utilities;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.valtevio.android.presentation.utilities.LogUtils;

public class ToastUtil {
    /**
     * Shared by both methods and read or written only inside runOnUiThread, so every access
     * happens on the main thread.
     */
    private static Toast mToast;

    public static void toastLongMessage(final Activity activity, final Context context, final String message) {
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(() -> {
                if (null != mToast) {
                    mToast.cancel();
                    mToast = null;
                }
                // The toast is built from context, not from the activity that was checked.
                mToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                mToast.show();
            });
        } else {
            LogUtils.d("ToastUtil", activity + " destroyed");
        }
    }

    public static void toastShortMessage(final Activity activity, final Context context, final String message) {
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(() -> {
                if (null != mToast) {
                    mToast.cancel();
                    mToast = null;
                }
                mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                mToast.show();
            });
        } else {
            LogUtils.d("ToastUtil", activity + " destroyed");
        }
    }
}
