/*
 * Stand-in for com.google.android.gms.ads.AdError, an error of Google Mobile Ads (the app reads it
 * in FullScreenContentCallback.onAdFailedToShowFullScreenContent). Holds an error code and a
 * message.
 */
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
