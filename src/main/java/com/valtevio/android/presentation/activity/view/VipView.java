package com.valtevio.android.presentation.activity.view;

public interface VipView {
    void showDialog();

    void checkNetwork();

    /**
     * Unlike the other views' showMessage, this one also carries an isVip flag.
     */
    void showMessage(String message, boolean isVip);

    void showMySubscription();

    void initializeAds();
}
