package com.valtevio.android.presentation.utilities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shows the banner of a screen. The AdView comes from the screen's layout with its ad size and unit
 * id, so it must be bound before the call.
 */
public class GoogleAdsUtils {

    private static final String TAG = "GoogleAdsUtils";

    /**
     * Initializes the Mobile Ads SDK and loads one request into adView.
     */
    public static void initGoogleAdsSdk(Context context, AdView adView) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                LogUtils.d(TAG, initializationStatus.toString());
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Destroys each AdView held directly by container, so its resources do not outlive the screen.
     */
    public static void destroyAds(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof AdView) {
                ((AdView) child).destroy();
            }
        }
    }
}
