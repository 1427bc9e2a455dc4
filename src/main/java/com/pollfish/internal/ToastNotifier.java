/*
 * Shows messages as Android toasts, using the context it was built with.
 */
package com.pollfish.internal;

import android.content.Context;
import android.widget.Toast;

public final class ToastNotifier implements Notifier {

    public final Context context;

    public ToastNotifier(Context context) {
        this.context = context;
    }

    @Override
    public void show(String text) {
        // A duration of 1 is the value of Toast.LENGTH_LONG.
        Toast.makeText(this.context, text, 1).show();
    }

}
