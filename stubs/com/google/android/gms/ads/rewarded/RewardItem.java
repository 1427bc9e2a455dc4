/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardItem, the reward a RewardedAd gives: its
 * type and amount.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {

    String getType();

    int getAmount();
}
