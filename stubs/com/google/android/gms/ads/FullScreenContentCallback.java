/*
 * Stand-in for com.google.android.gms.ads.FullScreenContentCallback, the events of a full-screen
 * ad while it shows. Every method does nothing; the app overrides those it wants. Only rewarded
 * ads show here, and the app gives them none, so none is called.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
