/*
 * Stand-in for com.google.android.gms.ads.AdRequest, a request for one ad, made with its Builder.
 * Carries nothing: the stand-ins fill only rewarded ads (see LoadAdError).
 */
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code of a load that found no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
