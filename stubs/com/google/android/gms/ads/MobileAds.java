/*
 * Stand-in for com.google.android.gms.ads.MobileAds, the entry point of Google Mobile Ads.
 * initialize reports completion at once (posted on the main looper) with no mediation adapters;
 * the request configuration (test device ids) is taken and has no effect here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus(Collections.emptyMap()));
            }
        });
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
