/*
 * Stand-in for com.google.android.gms.ads.nativead.NativeAd, a native ad's assets. No ads are
 * served here (AdLoader never delivers one), so there is no implementation.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract Image getIcon();

    public abstract void destroy();

    /** An image asset of the ad. */
    public abstract static class Image {

        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
