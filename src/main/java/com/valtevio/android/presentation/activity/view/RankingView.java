package com.valtevio.android.presentation.activity.view;

public interface RankingView {
    void setUpMyProfile();

    void showDialog();

    void hideDialog();

    void setUpListeners();

    void initializeAds();

    void showMessage(String message);

    /**
     * rankType is a primitive int, so it can never be null.
     */
    void initRankList(int rankType);

    void checkNetwork();

}
