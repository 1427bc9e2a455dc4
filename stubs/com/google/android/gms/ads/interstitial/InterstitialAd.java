/*
 * Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd, a full-screen ad. No ads
 * are served here: load reports a no-fill LoadAdError to the callback (posted on the main looper),
 * so the only InterstitialAds are the app's own subclasses.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(
                        new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public abstract String getAdUnitId();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract OnPaidEventListener getOnPaidEventListener();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract ResponseInfo getResponseInfo();

    public abstract void setImmersiveMode(boolean immersiveMode);

    public abstract void show(Activity activity);
}
