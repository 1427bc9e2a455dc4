/*
 * Stand-in for com.google.android.gms.ads.formats.NativeAdOptions, the options of a native ad
 * load, made with its Builder. The app sets none.
 */
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
