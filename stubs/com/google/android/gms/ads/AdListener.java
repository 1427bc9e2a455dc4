/*
 * Stand-in for com.google.android.gms.ads.AdListener, the events of a banner AdView or an
 * AdLoader. Every method does nothing; the app overrides those it wants. Only onAdFailedToLoad is
 * ever called here (no ads are served).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
