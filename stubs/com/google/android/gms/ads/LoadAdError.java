/*
 * Stand-in for com.google.android.gms.ads.LoadAdError, the error an ad load reports. Only rewarded
 * ads are served here: every other load of the stand-ins reports one with
 * AdRequest.ERROR_CODE_NO_FILL.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
