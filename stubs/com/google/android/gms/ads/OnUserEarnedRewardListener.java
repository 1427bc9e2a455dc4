/*
 * Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener, told by RewardedAd.show
 * when the user has earned the reward.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(RewardItem rewardItem);
}
