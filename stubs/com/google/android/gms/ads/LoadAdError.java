/*
 * Stand-in for com.google.android.gms.ads.LoadAdError, the error an ad load reports. No ads are
 * served here: every load of the stand-ins reports one with AdRequest.ERROR_CODE_NO_FILL.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
