/*
 * Contract for a subscription screen's presenter: start-up, VIP settings, the user's subscriptions
 * and VIP package details.
 */
package com.valtevio.android.presentation.presenter;

public interface MySubscriptionPresenter {

    void onStart();
    void initVipSettings(String token, String pattern );
    void onTappedSubscription(String token);
    void initVipPackageInfo(String token, Integer type);
}
