package com.valtevio.android.presentation.activity.view;

public interface VipView {
    void showDialog();

    void checkNetwork();

    /**
     * Unlike the other views' showMessage, this one also carries an isLong flag for a long toast.
     */
    void showMessage(String message, boolean isLong);

    void showMySubscription();

    void initializeAds();
}
