/*
 * Static holder for the stores used to build ViewHost objects; setup must run before createHost,
 * or the hosts receive null stores.
 */
package com.pollfish.internal;

import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class ViewHostFactory {
    public static IndicatorConfiguration host;
    public static LayoutStore layoutStore;
    public static ListenerRegistry styleStore;
    public static final ViewHostFactory INSTANCE = new ViewHostFactory();

    public final void setup(IndicatorConfiguration host, LayoutStore layoutStore, ListenerRegistry styleStore) {
        ViewHostFactory.host = host;
        ViewHostFactory.layoutStore = layoutStore;
        ViewHostFactory.styleStore = styleStore;
    }

    public final ViewHost createHost(Context context, ViewGroup container) {
        ViewHost viewHost;
        // A non-null container gives a host with a weak reference to it and type CUSTOM_LAYOUT;
        // the context is not set in that case.
        if (container == null) {
            viewHost = null;
        } else {
            viewHost = new ViewHost(layoutStore, styleStore);
            viewHost.layout = new WeakReference<>(container);
            viewHost.type = ViewHost.Type.CUSTOM_LAYOUT;
        }
        // viewHost is null here only when container was null, so this fallback uses the context
        // with type ACTIVITY, and the result is never null.
        if (viewHost == null) {
            viewHost = new ViewHost(layoutStore, styleStore);
            viewHost.context = new WeakReference<>(context);
            viewHost.type = ViewHost.Type.ACTIVITY;
        }
        return viewHost;
    }
}
