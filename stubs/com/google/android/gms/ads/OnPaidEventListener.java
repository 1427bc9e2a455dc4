/*
 * Stand-in for com.google.android.gms.ads.OnPaidEventListener, told when an ad earns money. The
 * app only passes it through InterstitialAd's setter and getter; nothing calls it here.
 */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
}
