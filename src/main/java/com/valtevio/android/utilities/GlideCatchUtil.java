package com.valtevio.android.utilities;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's caches. One shared instance, from getInstance.
 */
public class GlideCatchUtil {

    private static GlideCatchUtil sInstance;

    private GlideCatchUtil() {
    }

    public static GlideCatchUtil getInstance() {
        if (sInstance == null) {
            sInstance = new GlideCatchUtil();
        }
        return sInstance;
    }

    /**
     * Empties Glide's memory cache and bitmap pool, so images are decoded again on their next
     * load. Glide allows this on the main thread only, where every caller runs.
     */
    public void clearCacheMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
