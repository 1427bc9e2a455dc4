/*
 * Keeps the application Context in a static weak reference that is set through the singleton, so
 * readers must handle a Context that has been collected (null).
 */
package com.pollfish.internal;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ContextHolder {

    public static final ContextHolder INSTANCE = new ContextHolder();
    public static WeakReference<Context> context;

    public final void setContext(Context ctx) {
        context = new WeakReference<>(ctx);
    }

}
