/*
 * Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener, told
 * by MobileAds.initialize when it is done.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
