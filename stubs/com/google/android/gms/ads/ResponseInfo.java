/*
 * Stand-in for com.google.android.gms.ads.ResponseInfo, the details of the response an ad came
 * from. The app only returns it (as null) from its own InterstitialAd.
 */
package com.google.android.gms.ads;

public class ResponseInfo {

    private ResponseInfo() {
    }
}
