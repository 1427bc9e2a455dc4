/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardedAd, a full-screen ad that rewards the
 * user. Every load fills: the callback gets a RewardedAd for the ad unit (posted on the main
 * looper). show plays it through at once and reports that the user earned the ad unit's reward
 * (posted on the main looper), each time it is shown. The reward is read from the system
 * properties of the stand-in when shown:
 *   stub.ads.reward.amount  its amount  (10)
 *   stub.ads.reward.type    its type    ("coins")
 * The app sets no FullScreenContentCallback on a rewarded ad, so the reward is all it hears.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        final int amount = Integer.parseInt(System.getProperty("stub.ads.reward.amount", "10"));
        final String type = System.getProperty("stub.ads.reward.type", "coins");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public String getType() {
                        return type;
                    }

                    @Override
                    public int getAmount() {
                        return amount;
                    }
                });
            }
        });
    }
}
